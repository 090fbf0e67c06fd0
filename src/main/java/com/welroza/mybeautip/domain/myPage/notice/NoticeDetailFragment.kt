/*
 * Shows one notice. The notice id is read from the arguments in onCreate, and NoticeViewModel is
 * asked to load it once the view exists; the fragment then reacts to the actions it emits. A
 * loaded notice is stored in notice and either rendered into the text views and web view or, if
 * deleted or hidden, rejected: a toast is shown, a refresh event is posted to the activity view
 * model, and the fragment navigates back. A missing id or an ErrorAction shows a toast and
 * navigates up. Sharing reads the stored notice's title, so the share button does nothing until a
 * notice has arrived.
 */
package com.welroza.mybeautip.domain.myPage.notice

import address.search.FeedContentType
import address.search.UiEvent
import address.search.setOnSingleClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.NoticeDetailBinding
import app.notice.BaseFragment
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.entity.Notice
import com.welroza.mybeautip.models.entity.NoticeStatus
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.clearNotificationExtras
import com.welroza.mybeautip.util.handleDynamicLinkShare
import com.welroza.mybeautip.util.shareDynamicLink
import com.welroza.mybeautip.util.showToastResource
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NoticeDetailFragment : BaseFragment() {

    private val noticeViewModel: NoticeViewModel by viewModels()
    private val activityViewModel: MainActivityViewModel by activityViewModels()

    lateinit var binding: NoticeDetailBinding

    /**
     * Stays 0 unless the "noticeId" argument holds a Long.
     */
    private var noticeId: Long = 0
    /**
     * Assigned only when GetNoticeAction arrives. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var notice: Notice

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // as? yields null both when the key is absent and when the value is not a Long, for
        // example an Int, and either case leaves the screen.
        val argId = arguments?.get("noticeId") as? Long

        if (argId == null) {
            finishWithNotFound()
            return
        }
        noticeId = argId
    }

    private fun onBackClicked(mView: View?) {
        findNavController().navigateUp()
    }

    private fun setupShareButton() {
        binding.btnBack.setOnClickListener { onBackClicked(it) }
        binding.btnShare.setOnSingleClickListener {
            // Without this guard, a tap before GetNoticeAction would throw when reading
            // notice.title.
            if (::notice.isInitialized) {
                shareDynamicLink(
                    id = noticeId,
                    title = notice.title,
                    type = "notice",
                )
            }
        }
    }

    /**
     * Precondition: notice must already be assigned, which handleState does just before calling
     * this.
     */
    private fun renderNotice() {
        binding.apply {
            tvTitle.text = notice.title
            tvDescription.text = notice.description
            tvCreatedAt.text = notice.createdAt
            tvViewCount.text = notice.viewCount.toString()

            // attached images are shown in the web view, scaled to its width
            val html = notice.files?.joinToString(" ") { "<img style=\"max-width: 100%;\" src=\"${it.url}\"/>" } ?: ""
            val bodyHtmlFormat =
                "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body style=\"max-width: 100%; margin: 1px;\">$html</body></html>"
            val noticeContentWebView = webView
            // The HTML is passed inline as UTF-8 rather than fetched from a URL.
            noticeContentWebView.loadDataWithBaseURL(null, bodyHtmlFormat, "text/html", "UTF-8", null)

            val webSetting: WebSettings = noticeContentWebView.settings
            webSetting.useWideViewPort = true
            webSetting.loadWithOverviewMode = true
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        binding = NoticeDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupShareButton()
        setupDynamicLink()
        observe()
        // observe() starts the collector before this request, so emitted actions have a
        // subscriber.
        noticeViewModel.loadNotice(noticeId)
    }

    private fun isNoticeAvailable(): Boolean {
        // Only an explicit false hides the notice: isVisible null or true with status other than
        // DELETE counts as available.
        return notice.status != NoticeStatus.DELETE && notice.isVisible != false
    }

    private fun observe() {
        // Tied to the view lifecycle, so collection stops when the fragment view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            handleState()
        }
    }

    private fun setupDynamicLink() {
        handleDynamicLinkShare(fragment = this) {
            clearNotificationExtras(fragment = this)
        }
    }

    private suspend fun handleState() {
        // collectLatest would cancel an unfinished block when a new action arrives, but no branch
        // suspends, so each one runs to completion.
        noticeViewModel.actions.collectLatest {
            when (it) {
                is NoticeViewModel.NoticeAction.ErrorAction -> {
                    finishWithNotFound()
                }
                is NoticeViewModel.NoticeAction.GetNoticeAction -> {
                    notice = it.notice
                    if (isNoticeAvailable()) {
                        renderNotice()
                    } else {
                        showToastResource(R.string.toastUnavailableNotice)
                        // Posted on the activity-scoped view model, which outlives this fragment
                        // after navigateUp.
                        activityViewModel.postEvent(UiEvent.RefreshEvent(FeedContentType.NOTICE))
                        findNavController().navigateUp()
                    }
                }
            }
        }
    }

    /**
     * Shared exit for a missing id argument and for ErrorAction.
     */
    private fun finishWithNotFound() {
        showToastResource(R.string.notFoundPost)
        findNavController().navigateUp()
    }

}
