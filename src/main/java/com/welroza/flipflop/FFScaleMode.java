/*
 * Four ways to fit content to a view, from NONE to FILL.
 */
package com.welroza.flipflop;

/**
 * Scale mode
 */
public enum FFScaleMode {
    NONE, CENTER_FIT, CENTER_CROP, FILL
}
