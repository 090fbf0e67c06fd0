/*
 * Reapplies the height state to an existing WebView by replacing its layout params with full width
 * and the current height.
 */
package app.goods.detail

import android.view.ViewGroup
import android.webkit.WebView

import androidx.compose.runtime.MutableState

internal class InfoWebViewUpdater(private val height: MutableState<Int>) : (WebView) -> Unit {
    override fun invoke(p1: WebView) {
        update(webView = p1)
    }

    private fun update(webView: WebView) {
        webView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height.value)
    }
}
