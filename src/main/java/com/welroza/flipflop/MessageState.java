/*
 * Three message states: active, retrying and closed.
 */
package com.welroza.flipflop;

public enum MessageState {
    ACTIVE, RETRY, CLOSED
}
