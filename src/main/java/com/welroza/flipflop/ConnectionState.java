/*
 * Connection lifecycle states. Each helper tests for exactly one state, so NONE and ERROR return
 * false from all three, and an error state never counts as connected.
 */
package com.welroza.flipflop;

/**
 * Connection State
 */
public enum ConnectionState {
    NONE, DISCONNECTED, CONNECTING, CONNECTED, ERROR;
    public final boolean isConnected() {
        return this == CONNECTED;
    }
    public final boolean isConnecting() {
        return this == CONNECTING;
    }
    public final boolean isDisconnected() {
        return this == DISCONNECTED;
    }
}
