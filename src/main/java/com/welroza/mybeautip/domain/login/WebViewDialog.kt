/*
 * Shows a web page in a transparent dialog with a back button. The url travels in the fragment
 * arguments, and the page loads once, after the first layout. The page's script can close the
 * dialog by calling exitEvent through the bridge object registered as android.
 */
package com.welroza.mybeautip.domain.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.JavascriptInterface
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import app.binding.DialogWebviewBinding
import com.welroza.mybeautip.util.ScreenTrackingDialogFragment
import com.welroza.mybeautip.util.makeDialogTransparent

class WebViewDialog() : ScreenTrackingDialogFragment() {
    // The url is kept in the arguments, so a dialog that the system recreates loads it again.
    constructor(url: String) : this() { arguments = bundleOf("url" to url) }
    /**
     * Reads from the arguments, so it throws if the dialog was created without any.
     */
    val url: String get() = requireArguments().getString("url").orEmpty()

    private val ANDROID_JS_BRIDGE_NAME: String = "android"

    lateinit var binding: DialogWebviewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivBack.setOnClickListener { btnBack() }

        makeDialogTransparent()

        // Load the page only after the first layout pass
        this.view?.let { rootView ->
            rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener first keeps later layout passes from loading the page
                    // again.
                    rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    initWebView()
                }
            })
        }
    }

    private fun initWebView() {
        binding.webView.let { webView ->
            webView.settings.let {
                it.allowFileAccess = true
                it.javaScriptEnabled = true
                it.domStorageEnabled = true
            }

            // Exposes this fragment to the page's JavaScript; only members marked
            // @JavascriptInterface, here exitEvent, are callable.
            webView.addJavascriptInterface(this, ANDROID_JS_BRIDGE_NAME)
            // A plain WebViewClient keeps followed links inside this view instead of opening a
            // browser.
            webView.webViewClient = WebViewClient()
            webView.loadUrl(url)
        }
    }

    fun btnBack() {
        // Does nothing when no dialog exists.
        dialog?.dismiss()
    }

    @JavascriptInterface
    fun exitEvent() {
        btnBack()
    }
}
