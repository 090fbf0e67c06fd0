/*
 * Click listener that drops taps arriving within 500 ms of the previous tap, so a handler does not
 * run twice from a quick double tap.
 */
package address.search

import android.view.View

class OnSingleClickListener(private val onSingleClick: (View) -> Unit) : View.OnClickListener {
    private var lastClickTime: Long = 0L

    override fun onClick(v: View?) {
        if (isIntervalElapsed() && v != null) {
            onSingleClick(v)
        }
        // This is also updated on dropped taps, so taps at t, t+400 and t+800 ms run the handler
        // only once.
        lastClickTime = System.currentTimeMillis()
    }

    // True when more than 500 ms have passed since the previous click
    private fun isIntervalElapsed(): Boolean {
        val currentClickTime = System.currentTimeMillis()
        return currentClickTime - lastClickTime > 500L
    }

    companion object
}
