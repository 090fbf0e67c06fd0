/*
 * Callbacks for connect, disconnect, errors with a code and text, and each received message.
 */
package app.chat;

import com.welroza.flipflop.FFMessage;

public interface ConnectionListener {
    void onConnected();
    void onDisconnected();
    void onError(int code, String message);
    void onReceived(FFMessage message);
}
