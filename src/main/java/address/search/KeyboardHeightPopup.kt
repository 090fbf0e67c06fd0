/*
 * Measures the soft keyboard's height with an invisible popup that has zero width and full height
 * and resizes with the input method. On each global layout of its anchor view, the bottom of the
 * visible display frame is compared with the largest bottom seen so far. The difference is
 * reported to the listener whenever it changes. show() posts the popup after 300 ms, and the popup
 * only appears if it is not already showing and the activity is not finishing. close() cancels
 * that post, detaches the layout listener and dismisses.
 */
package address.search

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow

class KeyboardHeightPopup(activity: Activity) : PopupWindow(activity), ViewTreeObserver.OnGlobalLayoutListener {
    private val anchorView = View(activity)
    /**
     * The largest visible bottom seen so far stands for the keyboard-hidden state; it only ever
     * grows.
     */
    private var maxVisibleBottom: Int = 0
    private var keyboardHeight: Int = 0
    private var listener: KeyboardHeightListener? = null
    private val handler = Handler(Looper.getMainLooper())
    private val showRunnable =
        Runnable {
            showIfAlive(this, activity as Activity?)
        }

    init {

        contentView = anchorView
        anchorView.viewTreeObserver.addOnGlobalLayoutListener(this)

        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.width = 0
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        // ADJUST_RESIZE together with INPUT_METHOD_NEEDED makes this window shrink when the
        // keyboard opens, and that shrinking is what moves the display frame bottom.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = INPUT_METHOD_NEEDED
    }

    fun close() {
        handler.removeCallbacks(showRunnable)
        anchorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        dismiss()
    }

    fun show(listener: KeyboardHeightListener?) {
        this.listener = listener
        handler.removeCallbacks(showRunnable)
        // Each call replaces any pending show, so only the last call within 300 ms takes effect.
        handler.postDelayed(showRunnable, 300)
    }

    override fun onGlobalLayout() {
        val frameRect = Rect().also { rect ->
            anchorView.getWindowVisibleDisplayFrame(rect)
        }

        frameRect.bottom.also { displayFrameBottom ->
            if (displayFrameBottom > maxVisibleBottom) {
                maxVisibleBottom = displayFrameBottom
            }

            // Example: with a maximum of 2000 and a current bottom of 1200, 800 is reported, and
            // returning to 2000 reports 0. The first layout raises the maximum to the current
            // bottom, which gives 0 and matches the initial height, so nothing is reported.
            if (keyboardHeight != maxVisibleBottom - displayFrameBottom) {
                keyboardHeight = maxVisibleBottom - displayFrameBottom
                listener?.onKeyboardHeightChanged(keyboardHeight)
            }
        }
    }

    interface KeyboardHeightListener {
        fun onKeyboardHeightChanged(keyboardHeight: Int)
    }

    companion object {
        private fun showIfAlive(popup: KeyboardHeightPopup, activity: Activity?) {
            if (!popup.isShowing && activity != null && !activity.isFinishing) {
                popup.showAtLocation(popup.anchorView, Gravity.NO_GRAVITY, 0, 0)
            }
        }
    }
}
