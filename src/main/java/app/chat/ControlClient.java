/*
 * A stream client that can also send a command tagged with a sequence number.
 */
package app.chat;

public interface ControlClient extends StreamClient {
    void sendCommand(long seq, Command command);
}
