/*
 * Immutable pair of message flags. Both are boxed Booleans, so either may be null, and unboxing a
 * null one throws NullPointerException.
 */
package com.welroza.flipflop;

/**
 * FFMessage meta data class
 */
public final class MessageMeta {

    private final Boolean hidden;
    private final Boolean profanity;

    public final Boolean getHidden() {
        return this.hidden;
    }

    public final Boolean getProfanity() {
        return this.profanity;
    }

    public MessageMeta(Boolean hidden, Boolean profanity) {
        super();
        this.hidden = hidden;
        this.profanity = profanity;
    }
}
