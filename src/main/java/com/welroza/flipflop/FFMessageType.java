package com.welroza.flipflop;

/**
 * Message Type definitions
 */
public enum FFMessageType {
    /**
     * UNKNOWN is declared last. Adding types before it shifts its ordinal.
     */
    ADMIN, JOIN, LEAVE, MESSAGE, DM, COMMAND, FILE, UNKNOWN
}
