/*
 * PlayerView subclass taking context, attributes and default style, adding no behavior of its own.
 */
package com.welroza.flipflop.view

import android.content.Context
import android.util.AttributeSet

import com.google.android.exoplayer2.ui.PlayerView

internal class FFExoPlayerView constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : PlayerView(context, attrs, defStyleAttr)
