/*
 * Names the three commands a control client can send.
 */
package app.chat;

public enum Command {
    MOVE,
    STOP,
    START
}
