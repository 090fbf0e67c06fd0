/*
 * Callbacks for a message connection: connect and disconnect events, received and deleted
 * messages, and errors.
 */
package com.welroza.flipflop;

/**
 * FFMessage incoming callback
 */
public interface FFMessageHandler {
    void onConnected();
    void onReceived(FFMessage message);
    void onDisconnected();
    void onError(FlipFlopException exception);
    void onMessageDeleted(FFMessage message);
}
