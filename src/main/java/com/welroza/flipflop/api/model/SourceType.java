/*
 * Gives each source kind a fixed integer code; use getNum, not ordinal(), to read it.
 */
package com.welroza.flipflop.api.model;

public enum SourceType {
    REHEARSAL(2),
    RECORD(1),
    LIVE(0);

    private final int num;

    SourceType(int num) {
        this.num = num;
    }

    public final int getNum() {
        return this.num;
    }
}
