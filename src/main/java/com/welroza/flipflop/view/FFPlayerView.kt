/*
 * PlayerView subclass with overloaded constructors for code and XML inflation, adding no behavior.
 */
package com.welroza.flipflop.view

import android.content.Context
import android.util.AttributeSet

import com.google.android.exoplayer2.ui.PlayerView

internal class FFPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : PlayerView(context, attrs, defStyleAttr)
