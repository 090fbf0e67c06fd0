/*
 * The popup is posted onto the decor view and shown once that view has a window token. After that,
 * each global layout of the popup's view runs measure, which passes a changed height to the
 * listener. dismiss detaches the layout listener and clears the listener, so call it to stop the
 * reports.
 */
package common

import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow

/**
 * Measures the soft keyboard's height for a window that does not resize for it: an invisible,
 * full-height popup that does resize reports how much of the screen the keyboard covers.
 */
class KeyboardHeightProvider(private val activity: Activity?) : PopupWindow(activity) {

    interface OnHeightListener {
        fun onHeightChanged(height: Int)
    }

    private var listener: OnHeightListener? = null
    /**
     * -1 is a value measure can never produce, because measure clamps its result to 0 or more. So
     * the first measurement is always reported, even when it is 0.
     */
    private var lastHeight = -1
    private val popupView = View(activity)
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { measure() }

    init {
        contentView = popupView
        setBackgroundDrawable(ColorDrawable(0))
        // Full height with ADJUST_RESIZE lets the popup's visible frame shrink when the keyboard
        // opens, and width 0 gives it no screen area.
        width = 0
        height = WindowManager.LayoutParams.MATCH_PARENT
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = INPUT_METHOD_NEEDED
        popupView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        activity?.window?.decorView?.let { parent ->
            parent.post { if (!isShowing && parent.windowToken != null) showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0) }
        }
    }

    fun setHeightListener(listener: OnHeightListener?) {
        this.listener = listener
    }

    private fun measure() {
        val decor = activity?.window?.decorView ?: return
        val visible = Rect()
        popupView.getWindowVisibleDisplayFrame(visible)
        // Example: a root view 2400 px tall with a visible bottom of 1600 gives 800. A visible
        // bottom of 2400 gives 0.
        val keyboardHeight = (decor.rootView.height - visible.bottom).coerceAtLeast(0)
        if (keyboardHeight != lastHeight) {
            lastHeight = keyboardHeight
            listener?.onHeightChanged(keyboardHeight)
        }
    }

    override fun dismiss() {
        popupView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        listener = null
        super.dismiss()
    }
}
