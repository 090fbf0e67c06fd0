/*
 * Lists the two resize modes, fit and zoom, as plain constants.
 */
package com.welroza.flipflop.view;

public enum ResizeMode {
    RESIZE_MODE_FIT,
    RESIZE_MODE_ZOOM;
}
