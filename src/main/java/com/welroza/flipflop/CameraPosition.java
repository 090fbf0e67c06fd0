/*
 * Two camera choices, Back and Front, in that declared order.
 */
package com.welroza.flipflop;

public enum CameraPosition {
    Back, Front
}
