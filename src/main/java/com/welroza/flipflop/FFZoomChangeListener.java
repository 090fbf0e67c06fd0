package com.welroza.flipflop;

/**
 * Zoom Change Listener
 */
public interface FFZoomChangeListener {
    /**
     * Receives the new zoom value as a float.
     */
    void onZoomChanged(float zoom);
}
