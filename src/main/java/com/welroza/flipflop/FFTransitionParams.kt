/*
 * Immutable transition settings that fade by default, with picture-in-picture position and size
 * values all defaulting to 0.2.
 */
package com.welroza.flipflop

data class FFTransitionParams (
    val transitionType: FFTransitionType = FFTransitionType.FADE_IN_OUT,
    val duration: Long = 500L,
    val pipTop: Float = 0.2f,
    val pipRight: Float = 0.2f,
    val pipRatio: Float = 0.2f,
    val cameraRatio: Float = 0.5f)
