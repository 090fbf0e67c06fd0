/*
 * Six transition styles: NONE plus fade and slide variants.
 */
package com.welroza.flipflop;

/**
 * Transition type
 */
public enum FFTransitionType {
    NONE, FADE_IN_OUT, SLIDE_TO_LEFT, SLIDE_TO_TOP, SLIDE_TO_CAMERA_BOTTOM, FADE_IN_PIP
}
