/*
 * Holds a zoom range; default() gives the fixed range 1.0 to 1.0.
 */
package com.welroza.flipflop

data class FFZoomInfo(val min: Float,
                      val max: Float) {
  companion object {
    fun default(): FFZoomInfo {
      return FFZoomInfo(1.0f, 1.0f)
    }
  }
}
