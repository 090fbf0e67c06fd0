/*
 * Base contract for clients: connect, disconnect, and set a StatsListener.
 */
package app.chat;

public interface StreamClient {
    void connect();
    void disconnect();
    void setListener(StatsListener connectionListener);
}
