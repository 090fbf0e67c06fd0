/*
 * String command names kept as constants, so callers compare against one spelling.
 * COMMAND_PRIVATE_MESSAGE and COMMAND_PUBLIC_MESSAGE hold the short values PRI_MSG and PUB_MSG
 * rather than their full names.
 */
package com.welroza.flipflop;

public final class MessageItemKt {
    public static final String COMMAND_ALERT = "ALERT";
    public static final String COMMAND_BLOCK = "BLOCK";
    public static final String COMMAND_DM = "DM";
    public static final String COMMAND_MESSAGE_DELETE = "MESSAGE_DELETE";
    public static final String COMMAND_MESSAGE_DELETE_BY_ADMIN = "MESSAGE_DELETE_BY_ADMIN";
    public static final String COMMAND_MSG = "MSG";
    public static final String COMMAND_PRIVATE_MESSAGE = "PRI_MSG";
    public static final String COMMAND_PROFANITY_REPLACE = "PROFANITY_REPLACE";
    public static final String COMMAND_PUBLIC_MESSAGE = "PUB_MSG";
}
