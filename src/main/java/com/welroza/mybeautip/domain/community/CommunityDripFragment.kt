package com.welroza.mybeautip.domain.community

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.community.HiltCommunityDripFragment
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.SessionManager
import com.welroza.mybeautip.util.checkLogin
import com.welroza.mybeautip.util.showToastResource
import app.binding.CommunityDripBinding
import kotlinx.coroutines.flow.collectLatest
import address.search.DividerDecoration
import ui.applyTopBottomPadding
import address.search.findHostNavController
import ui.launchAfterDelay

/**
 * Lists community posts for one event. The event must arrive in the arguments under "eventItem",
 * or the screen closes.
 */
class CommunityDripFragment : HiltCommunityDripFragment<CommunityDripBinding>() {
    private lateinit var fadeInAnim: ObjectAnimator

    override fun getRecyclerView(): RecyclerView = binding.rvDrip

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CommunityDripBinding {
        return CommunityDripBinding.inflate(inflater, container, false)
    }

    override suspend fun collectPagingData() {
        communityViewModel.createPagingFlow(category, event)
            .collectLatest { pagingData ->
                communityAdapter.submitData(pagingData)
            }
    }

    /**
     * The post button shows only while the list is idle, so it hides during drags and flings.
     */
    override fun publishScrollState(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            updatePostButtonVisibility(true)
        } else {
            updatePostButtonVisibility(false)
        }
    }

    override fun addClickListener() {
        super.addClickListener()

        communityAdapter.setHeaderClickListener(object : CommunityContentAdapter.HeaderClickListener {
            override fun onHeaderClick(eventId: Long) {
                navigateToEventWeb(eventId)
            }
        })
    }

    /* -----------------------------------------------------------------------------------------
     * Fragment 생명주기
     * --------------------------------------------------------------------------------------- */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.applyTopBottomPadding()

        // Load data from arguments
        this.event = arguments?.getParcelable("eventItem")

        // Without an event there is nothing to page. This path also leaves fadeInAnim unset, so
        // updatePostButtonVisibility must not run after it.
        if (this.event == null) {
            showToastResource(R.string.invalidEventPage)
            val navController = findNavController()
            navController.navigateUp()

            return
        }

        // Must be created before the first updatePostButtonVisibility call. A lateinit read before
        // this throws UninitializedPropertyAccessException.
        fadeInAnim = ObjectAnimator.ofFloat(binding.layoutPostButton.ivPost, "alpha", 0f, 1f).apply {
            duration = 150L
        }

        setupRecyclerView()
        setupRefresh()
        setupClickListeners()

        // No scroll event has fired yet, so show the button from the start.
        updatePostButtonVisibility(true)
    }

    /* -----------------------------------------------------------------------------------------
     * 게시 버튼 관련
     * --------------------------------------------------------------------------------------- */
    private fun fadeOutPostHelp() {
        ObjectAnimator.ofFloat(binding.layoutPostButton.ivPostHelp, "alpha", 1f, 0f).apply {
            duration = 150L
            start()
        }
    }

    /* -----------------------------------------------------------------------------------------
     * 리스트와 새로고침 설정
     * --------------------------------------------------------------------------------------- */
    private fun setupRecyclerView() {
        binding.rvDrip.apply {
            adapter = communityAdapter
            layoutManager = LinearLayoutManager(context)

            val divider = ContextCompat.getDrawable(context, R.drawable.community_divider)
            divider?.let {
                addItemDecoration(DividerDecoration(it, true))
            }
        }

        addClickListener()
        observeLoadState()
    }

    private fun setupRefresh() {
        binding.srlDrip.setOnRefreshListener {
            communityAdapter.refresh()
            // refresh() only schedules the reload, so the spinner is cleared without waiting for
            // data.
            binding.srlDrip.isRefreshing = false
        }
    }

    /* -----------------------------------------------------------------------------------------
     * 클릭 리스너 설정
     * --------------------------------------------------------------------------------------- */
    private fun setupClickListeners() {
        binding.ivBack.setOnClickListener {
            val navController = findNavController()
            navController.navigateUp()
        }
        binding.layoutPostButton.ivPost.setOnClickListener { openPostWrite() }
    }

    /* -----------------------------------------------------------------------------------------
     * Navigation Helper Methods
     * --------------------------------------------------------------------------------------- */
    private fun navigateToEventWeb(eventId: Long) {
        val bundle = bundleOf("eventId" to eventId)
        findHostNavController().navigate(R.id.action_communityDripNDrimFragment_to_communityEventWebFragment, bundle)
    }

    private fun openPostWrite() {
        // Opens the writer only when checkLogin passes. The category and event go along under the
        // keys the post screen reads.
        if (checkLogin()) {
            val bundle = bundleOf(
                "communityCategory" to category,
                "eventItem" to event,
            )

            findHostNavController().navigate(R.id.action_global_communityPostFragment, bundle)
        }
    }

    /* -----------------------------------------------------------------------------------------
     * UI 업데이트 관련
     * --------------------------------------------------------------------------------------- */
    private fun updatePostButtonVisibility(visible: Boolean) {
        with(binding.layoutPostButton.ivPost) {
            // fadeInAnim restarts from alpha 0 on every visible call, including repeated idle
            // events.
            this.visibility = if (visible) View.VISIBLE else View.GONE
            if (visible) {
                fadeInAnim.start()

                // showPostHelpTooltip clears visible before showing, so each photoPostPoint value
                // yields the tooltip at most once.
                if (SessionManager.photoPostPoint?.visible == true) {
                    showPostHelpTooltip()
                }
            }
        }
    }

    private fun showPostHelpTooltip() {
        // 한 번 보여주면 플래그 제거
        SessionManager.photoPostPoint =
            SessionManager.photoPostPoint?.copy(
                visible = false
            )

        binding.layoutPostButton.ivPostHelp.visibility = View.VISIBLE

        // Hidden again 3000 ms later with a 150 ms fade.
        binding.root.launchAfterDelay(
            delayMillis = 3000L) {
            // 자동으로 숨기기
            fadeOutPostHelp()
        }
    }
}
