/*
 * A stream client that also sends messages and can start and end a session.
 */
package app.chat;

import com.welroza.flipflop.FFMessage;

public interface MessageClient extends StreamClient {
    void sendMessage(FFMessage message);
    void startSession();
    void endSession();
}
