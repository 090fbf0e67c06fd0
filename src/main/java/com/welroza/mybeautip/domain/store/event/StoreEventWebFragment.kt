/*
 * Shows an event web page in a WebView, builds its URL from the eventId argument, and exposes this
 * fragment to the page's JavaScript under the name "android". onViewCreated runs in a fixed order:
 * it starts collecting the view model's state, configures the WebView, copies the session tokens
 * into cookies for the event URL, loads the page, and then installs back handling. Bridge calls
 * from the page hand requests to CommunityEventViewModel. The ShareEvent and DripInfo states it
 * emits come back through the collector, which shares a link or opens the post editor. pageHost is
 * written by the WebView client, and every bridge method checks it so that only a page on the
 * event host can act.
 */
package com.welroza.mybeautip.domain.store.event

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import base.BaseStoreWebFragment
import com.welroza.mybeautip.domain.community.event.CommunityEventState
import com.welroza.mybeautip.domain.community.event.CommunityEventViewModel
import com.welroza.mybeautip.domain.login.LoginDialog
import com.welroza.mybeautip.domain.myPage.invite.InviteDialogFragment
import com.welroza.mybeautip.models.dto.ItemDripInfo
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.SessionManager
import com.welroza.mybeautip.util.checkLogin
import com.welroza.mybeautip.util.clearNotificationExtras
import com.welroza.mybeautip.util.handleDynamicLinkShare
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import com.welroza.mybeautip.util.shareDynamicLink
import com.welroza.mybeautip.util.showToastResource
import app.binding.StoreEventWebBinding
import address.search.findHostNavController

class StoreEventWebFragment : BaseStoreWebFragment() {
    lateinit var binding: StoreEventWebBinding
    private var eventId: Long? = null
    private lateinit var eventDomain: String

    private val viewModel by viewModels<CommunityEventViewModel>()
    private val javascriptInterfaceName = "android"

    /**
     * Bridge methods run off the main thread, while the back callback reads this flag on the main
     * thread, so the field is volatile.
     */
    @Volatile
    private var goBackEnabled: Boolean = true

    @Volatile
    private var pageHost: String? = null

    /**
     * The check is false until a page has started loading or when eventDomain has no host, and
     * hosts are compared case-insensitively. For example, a page at host "Events.Host" matches an
     * eventDomain host of "events.host".
     */
    private fun isEventPage(): Boolean {
        val host = pageHost ?: return false
        val eventHost = Uri.parse(eventDomain).host ?: return false
        return host.equals(eventHost, ignoreCase = true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = StoreEventWebBinding.inflate(LayoutInflater.from(context), container, false)
        .also { binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing key or a value that is not a Long gives null. In that case the fragment leaves
        // before eventDomain is set, so nothing below may run.
        eventId = arguments?.get("eventId") as? Long
        if (eventId == null) {
            showToastResource(R.string.invalidEventPage)
            btnBack()
            return
        }
        eventDomain = getString(R.string.eventDomain, eventId)
        // Collection starts before the page loads, so any state triggered by early bridge calls is
        // already observed.
        observe()
        setupWebView()
        // Cookies are written before loadEventPage so that the first request already carries the
        // tokens.
        syncCookies()
        loadEventPage()
        registerBackCallback()
        handleDynamicLink()
    }

    private fun syncCookies() {
        // the cookie carries the raw token without the "bearer" prefix
        val auth =
            SessionManager.authValue?.replace("bearer", "")?.trim()
        val refresh = SessionManager.getRefreshToken()
        val cookieManager = CookieManager.getInstance()
        // This clears every cookie in the WebView store, not only those for the event, and then
        // re-adds just the two tokens. The replace is case-sensitive: "bearer abc" becomes "abc",
        // but "Bearer abc" is left unchanged.
        cookieManager.removeAllCookies(null)
        cookieManager.setCookie(eventDomain, "accessToken=$auth")
        cookieManager.setCookie(eventDomain, "refreshToken=$refresh")
        cookieManager.setAcceptThirdPartyCookies(binding.wbEvent, true)
    }

    private fun setupWebView() {
        binding.wbEvent.apply {
            settings.apply {
                allowFileAccess = true
                javaScriptEnabled = true
                domStorageEnabled = true
            }
            // The page can call only the methods annotated with @JavascriptInterface.
            addJavascriptInterface(this@StoreEventWebFragment, javascriptInterfaceName)

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    // The host is set on both start and finish, so after a redirect the bridge
                    // gate follows the page that actually loaded.
                    pageHost = Uri.parse(url).host
                    binding.lvEvent.hide()
                }

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    // When a load starts, the host is set before the spinner shows, so a page that
                    // is still loading is already judged by its own host.
                    pageHost = Uri.parse(url).host
                    binding.lvEvent.show()
                }
            }
        }
    }

    private fun openCommunityPost(info: ItemDripInfo) {
        // Navigation happens only when checkLogin returns true. Otherwise nothing is opened.
        if (checkLogin(this)) {
            val bundle =
                bundleOf("communityCategory" to info.communityCategory, "eventItem" to info.event)
            findHostNavController().navigate(R.id.action_global_communityPostFragment, bundle)
        }
    }

    // javascript interfaces
    @JavascriptInterface
    fun redirectToCreateDripPage(webDripInfo: String) {
        if (!isEventPage()) return
        viewModel.loadDripInfo(webDripInfo)
    }

    private suspend fun collectCommunityEvents() {
        viewModel.uiState.collect {
            // States other than ShareEvent and DripInfo are ignored.
            when (it) {
                is CommunityEventState.ShareEvent -> {
                    shareDynamicLink(
                        id = it.event.id,
                        title = it.event.title,
                        type = "event",
                    )
                }
                is CommunityEventState.DripInfo -> {
                    openCommunityPost(it.info)
                }
                else -> {}
            }
        }
    }

    @JavascriptInterface
    fun shareEvent(item: String) {
        if (!isEventPage()) return
        // The raw string from the page goes to the view model, and the outcome returns as
        // ShareEvent through collectCommunityEvents.
        viewModel.loadItemShare(item)
    }

    @JavascriptInterface
    fun shareInviteEvent() {
        if (!isEventPage()) return
        val dialog = InviteDialogFragment()
        dialog.show(requireActivity().supportFragmentManager, dialog.tag)
    }

    @JavascriptInterface
    fun loginMyBeautip() {
        if (!isEventPage()) return
        // After a login, the new tokens are written to cookies and the page is reloaded so that it
        // sees the new session.
        val dialog = LoginDialog { syncCookies(); loadEventPage() }
        dialog.show(
            requireActivity().supportFragmentManager,
            dialog.tag
        )
    }

    @JavascriptInterface
    fun canGoBack(enabled: Boolean) {
        if (!isEventPage()) return
        // When false, the page blocks the fallback navigate-up in the back callback. WebView
        // history navigation is not affected.
        goBackEnabled = enabled
    }

    private fun registerBackCallback() {
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // WebView history is used first, and the fragment is left only when there is
                    // no history. If the page set goBackEnabled to false and there is no history,
                    // Back does nothing.
                    if (binding.wbEvent.canGoBack())
                        binding.wbEvent.goBack()
                    else if (goBackEnabled)
                        btnBack()
                }
            },
        )
    }

    private fun handleDynamicLink() {
        handleDynamicLinkShare(this) {
            // clearNotificationExtras is passed as the callback to handleDynamicLinkShare.
            clearNotificationExtras()
        }
    }

    private fun observe() {
        launchOnViewLifecycleOrDefault {
            collectCommunityEvents()
        }
    }

    // webview
    private fun loadEventPage() {
        // The same formatted string serves as both this URL and the scope of the cookies.
        binding.wbEvent.loadUrl(eventDomain)
    }

    @JavascriptInterface
    fun exitEvent() {
        if (!isEventPage()) return
        // The bridge thread is not the main thread, so navigation is posted to the WebView's
        // thread.
        binding.wbEvent.post { btnBack() }
    }

    fun btnBack() {
        findNavController().navigateUp()
    }
}
