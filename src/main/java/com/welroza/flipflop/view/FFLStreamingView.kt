/*
 * FrameLayout whose touch interception can be forced on by a public flag.
 */
package com.welroza.flipflop.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

internal open class FFLStreamingView
@JvmOverloads constructor(context: Context, private val attrs: AttributeSet? = null, private val defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    var needInterceptTouchEvent = false

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // While the flag is set, every touch event is taken by this layout and its children
        // receive none.
        if (needInterceptTouchEvent) {
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }
}
