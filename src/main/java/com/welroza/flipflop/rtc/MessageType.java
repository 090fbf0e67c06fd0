/*
 * Lists the kinds of chat message. Each @SerializedName pins its Gson JSON name, so renaming a
 * Java constant does not change the wire value.
 */
package com.welroza.flipflop.rtc;

import com.google.gson.annotations.SerializedName;

public enum MessageType {
    @SerializedName("MESSAGE")
    MESSAGE,
    @SerializedName("JOIN")
    JOIN,
    @SerializedName("LEAVE")
    LEAVE,
    @SerializedName("FILE")
    FILE,
    @SerializedName("COMMAND")
    COMMAND,
    @SerializedName("ADMIN")
    ADMIN,
    @SerializedName("DELETE")
    DELETE,
    @SerializedName("DM")
    DM,
    @SerializedName("BLOCK")
    BLOCK,
    @SerializedName("MANAGER")
    MANAGER
}
