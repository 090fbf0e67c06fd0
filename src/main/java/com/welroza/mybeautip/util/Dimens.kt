package com.welroza.mybeautip.util

import android.content.res.Resources
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

private val density: Float
    get() = Resources.getSystem().displayMetrics.density

/** dp in whole pixels on this screen. */
fun Int.dpToPixels(): Int = (this * density).roundToInt()

@JvmName("dpToPixelsOf")
fun dpToPixels(dp: Int): Int = dp.dpToPixels()

fun dpToPx(dp: Int): Int = dp.dpToPixels()

/** A Compose Dp in pixels on this screen. */
fun Dp.dpToPx(): Float = value * density

@JvmName("dpToPxOf")
fun dpToPx(dp: Dp): Float = dp.dpToPx()

/** Pixels as a Compose Dp. */
fun pxToDp(px: Int): Dp = (px / density).dp
