/*
 * Callbacks for received messages and for errors given as a code and text.
 */
package app.chat;

import com.welroza.flipflop.FFMessage;

public interface MessageListener {
    void onReceived(FFMessage message);
    void onError(int code, String message);
}
