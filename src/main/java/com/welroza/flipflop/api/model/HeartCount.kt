/*
 * Wraps a single heart count held as a Long.
 */
package com.welroza.flipflop.api.model

data class HeartCount(val heartCount: Long)
