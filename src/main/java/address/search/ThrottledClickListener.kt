/*
 * Gates clicks behind validChecker, which shows a toast when it fails. After that, up to five
 * clicks pass with true, and further clicks are rejected with false until a 5-second wait has
 * elapsed.
 */
package address.search

import android.view.View

import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.showToastResource

class ThrottledClickListener(
    private val validChecker: () -> Boolean,
    private val onSingleClick: (Boolean) -> Unit
                            ) : View.OnClickListener {
    private var clickCount = 0
    private var firstClickTime = 0L
    private var lastClickTime = 0L

    override fun onClick(v: View?) {
        v ?: return

        if (!validChecker.invoke()) {
            showToastResource(R.string.toastInputComment)
            return
        }

        when {
            // The first five clicks after a reset are accepted whatever their timing.
            clickCount < 5 -> {

                recordClick()
            }
            // A rejection zeroes firstClickTime, so from then on the wait is measured from the
            // last accepted click. Example: clicks at 0, 1, 2, 3 and 4 s pass, 4.5 s is rejected,
            // 8 s is rejected because 4 s have elapsed since the last pass, and 9.1 s starts a new
            // run.
            firstClickTime == 0L -> {
                if (isLastClickExpired()) {
                    reset()
                    recordClick()
                }
                else {
                    onSingleClick.invoke(false)
                }
            }
            else -> {
                // If the sixth click comes more than 5 s after the first, the run restarts instead
                // of rejecting.
                if (isFirstClickExpired()) {
                    reset()
                    recordClick()
                }
                else {
                    firstClickTime = 0L
                    onSingleClick.invoke(false)
                }
            }
        }
    }

    private fun reset() {
        clickCount = 0
        // lastClickTime is kept, and recordClick sets firstClickTime again because it is now zero.
        firstClickTime = 0
    }

    private fun recordClick() {
        clickCount++
        if (firstClickTime == 0L) {
            firstClickTime = System.currentTimeMillis()
        }
        lastClickTime = System.currentTimeMillis()
        onSingleClick.invoke(true)
    }

    private fun isLastClickExpired() =
        System.currentTimeMillis() - lastClickTime > 5000L

    private fun isFirstClickExpired(): Boolean {
        return (System.currentTimeMillis() - firstClickTime) > 5000L
    }
}
