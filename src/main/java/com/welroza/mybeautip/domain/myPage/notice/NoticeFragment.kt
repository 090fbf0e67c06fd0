/*
 * Shows a paged list of notices with pull-to-refresh, an empty-state message, a back button and
 * navigation to a detail screen. While the view exists, paging data from NoticeViewModel flows
 * into NoticeAdapter. Separately, refresh events from the activity-scoped MainActivityViewModel
 * reload that same adapter. setupNoticeList must run before the first page or refresh event
 * reaches noticeAdapter, because that field is lateinit.
 */
package com.welroza.mybeautip.domain.myPage.notice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.entity.Notice
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import address.search.FeedContentType
import address.search.UiEvent
import address.search.findHostNavController
import app.binding.NoticeBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import app.notice.NoticeAdapter
import notice.NoticeBaseFragment

class NoticeFragment : NoticeBaseFragment() {
    lateinit var binding: NoticeBinding

    private val viewModel by viewModels<NoticeViewModel>()
    /**
     * Shared with the host activity, so refresh requests can come from outside this screen.
     */
    private val activityViewModel by activityViewModels<MainActivityViewModel>()
    private lateinit var noticeAdapter: NoticeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startCollecting()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NoticeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        setupNoticeList()
        // Runs after setupNoticeList because collectNotices submits pages to noticeAdapter, which
        // must already exist.
        observe()
        setupRefresh()
        setupBackButton()
    }

    private fun setupNoticeList() {
        noticeAdapter = NoticeAdapter { notice -> navigateToDetail(notice) }
        
        binding.noticeList.apply {
            adapter = noticeAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        
        setupLoadStates()
    }

    private fun navigateToDetail(notice: Notice) {
        val args = bundleOf("noticeId" to notice.id)
        // Navigates through the host controller with a global action, while the back button uses
        // this fragment's own controller.
        findHostNavController().navigate(R.id.action_global_noticeDetailFragment, args)
    }

    private fun setupLoadStates() {
        noticeAdapter.addLoadStateListener { loadState ->
            // The empty view is shown only once loading has finished and no items came back
            val isListEmpty = loadState.source.refresh is LoadState.NotLoading &&
                loadState.append.endOfPaginationReached &&
                noticeAdapter.itemCount < 1
            
            // For example, a refresh that finishes with zero items and no further pages shows the
            // text. While the refresh is still loading, or if rows came back, the text stays
            // hidden.
            binding.emptyText.isVisible = isListEmpty
        }
    }

    private fun setupRefresh() {
        binding.refreshLayout.setOnRefreshListener {
            refreshNotices()
        }
    }

    private fun refreshNotices() {
        noticeAdapter.refresh()
        // Clears the spinner as soon as the reload is requested, so the spinner does not track
        // when the reload completes.
        binding.refreshLayout.isRefreshing = false
    }

    private fun setupBackButton() {
        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun observe() {
        launchOnViewLifecycleOrDefault {
            collectNotices()
        }
    }

    private suspend fun collectNotices() {
        // collectLatest cancels an unfinished submitData when a newer PagingData arrives, so the
        // adapter always moves to the newest stream.
        viewModel.getNotices().collectLatest { notices ->
            noticeAdapter.submitData(notices)
        }
    }

    private fun startCollecting() {
        lifecycleScope.launch {
            // CREATED keeps this collector running from creation until the fragment is destroyed,
            // independent of the view lifecycle that observe uses.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch { observeActivityNotices() }
            }
        }
    }

    // Reloads the list when the activity signals a refresh of the notice feed
    private suspend fun observeActivityNotices() {
        activityViewModel.getEventEmitter().events.filterIsInstance<UiEvent.RefreshEvent>()
            .collectLatest { uiEvent -> 
                if (uiEvent.eventType == FeedContentType.NOTICE) {
                    noticeAdapter.refresh()
                }
            }
    }
}
