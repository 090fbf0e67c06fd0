/*
 * Callbacks for a session connecting and disconnecting, each with its session id, plus received
 * messages and errors with a code.
 */
package app.chat;

import com.welroza.flipflop.FFMessage;

public interface SessionListener {
    void onConnected(long sessionId);
    void onDisconnected(long sessionId);
    void onReceived(FFMessage message);
    void onError(int code, String message);
}
