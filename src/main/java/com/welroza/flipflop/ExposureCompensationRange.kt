package com.welroza.flipflop

/**
 * Exposure compensation the camera allows, in EV: lowest and highest value and the step between
 * two values.
 */
data class ExposureCompensationRange(val min: Float, val max: Float, val step: Float)
