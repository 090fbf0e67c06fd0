/*
 * Builds the WebView that renders the goods' HTML information, sized from a height state that
 * InfoWebViewUpdater also reads and applies to an existing view.
 */
package app.goods.detail

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.runtime.MutableState

import com.welroza.mybeautip.models.entity.Goods

internal class InfoWebViewFactory(private val goods: Goods, private val height: MutableState<Int>) : (Context) -> WebView {
    override fun invoke(p1: Context): WebView {
        return createWebView(context = p1)
    }

    private fun createWebView(context: Context): WebView {
        return WebView(context).apply {
            // The height is read once here, so later changes to the state reach the view only
            // through an update step.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this@InfoWebViewFactory.height.value)
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            webViewClient = WebViewClient()

            // A null infoHtml loads as empty content instead of failing.
            loadDataWithBaseURL(null, goods.infoHtml ?: "", "text/html", "UTF-8", null)
        }
    }
}
