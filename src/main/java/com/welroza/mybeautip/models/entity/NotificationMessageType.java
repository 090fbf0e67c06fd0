/*
 * Each notification message type holds a string resource id, and getType returns that id rather
 * than an ordinal or a server code.
 */
package com.welroza.mybeautip.models.entity;

import com.welroza.mybeautip.plus.app.R;

public enum NotificationMessageType {
    CONTENT(R.string.notificationContents),
    LOGIN(R.string.login),
    FEED(R.string.feed);

    private final int type;

    NotificationMessageType(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }
}
