/*
 * A full-size loading overlay. It inflates its own binding and reads three XML attributes:
 * optional message text, which also makes the message visible; a dimmed background that turns the
 * spinner and text white; and touch blocking. It then starts hidden, and callers toggle it with
 * show() and hide().
 */
package com.welroza.mybeautip.util

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.LoadingViewBinding
import com.welroza.mybeautip.plus.app.R

@StabilityInferred(parameters = 0)
class LoadingView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This is declared before the init block, so property initialization inflates the binding
     * before init reads it.
     */
    val binding = LoadingViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingView, 0, 0)

        // The message becomes visible only when the attribute is present. setLoadingText changes
        // the text but not its visibility.
        typedArray.getString(R.styleable.LoadingView_loadingText)?.also {
            binding.message.text = it
            binding.message.visibility = View.VISIBLE
        }

        if (typedArray.getBoolean(R.styleable.LoadingView_dimBackground, false)) {
            setBackgroundResource(R.color.dimColor)
            binding.progressBar.indeterminateDrawable.setTint(ContextCompat.getColor(context, com.melvotra.sdk.R.color.white))
            binding.message.setTextColor(ContextCompat.getColor(context, com.melvotra.sdk.R.color.white))
        }

        if (typedArray.getBoolean(R.styleable.LoadingView_blockTouch, false)) {
            // The listener consumes every touch and stops ancestors from intercepting, so touches
            // never reach views under the overlay.
            setOnTouchListener { v, event -> disallowParentIntercept(v, event) }
        }

        // The TypedArray is recycled only after all attributes have been read.
        typedArray.recycle()

        hide()
    }

    /**
     * This is the constructor XML inflation uses. It passes defStyleAttr 0.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    private fun disallowParentIntercept(view: View, e: MotionEvent): Boolean {
        parent?.requestDisallowInterceptTouchEvent(true)
        return true
    }

    fun hide() {
        visibility = View.GONE
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun setLoadingText(resId: Int) {
        binding.message.text = resources.getString(resId)
    }
}
