/*
 * Shows the event history as a paged, divided list with swipe-to-refresh and an empty-state text.
 * onViewCreated builds the adapter first, because both the load-state watcher and the data
 * collector read it. It then hooks the refresh gesture and starts collecting PagingData from
 * EventHistoryViewModel into the adapter. The adapter's load states decide whether the empty text
 * is shown.
 */
package com.welroza.mybeautip.domain.myPage.garvoVo.event

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.EventHistoryBinding
import app.event.BaseEventHistoryFragment
import app.event.EventHistoryAdapter
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class EventHistoryFragment : BaseEventHistoryFragment() {

    lateinit var binding: EventHistoryBinding
    private lateinit var eventHistoryAdapter: EventHistoryAdapter

    private val viewModel by viewModels<EventHistoryViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EventHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupRefresh()
        observe()
    }

    /**
     * RecyclerView 구성
     */
    private fun setupRecyclerView() {
        val divider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)

        // Must be assigned before observeLoadStates and collectPagingData touch it, or reading the
        // lateinit property throws.
        eventHistoryAdapter = EventHistoryAdapter()
        binding.eventList.apply {
            adapter = eventHistoryAdapter
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(divider)
            // Declares that item changes never resize the list view itself, so RecyclerView can
            // skip re-measuring its own size.
            setHasFixedSize(true)
        }
        observeLoadStates()
    }

    /**
     * Adapter Refresh
     */
    private fun refreshEvents() {
        eventHistoryAdapter.refresh()
        // The spinner is hidden as soon as the refresh is requested, not when the reload finishes.
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * 어댑터 / 리스트 로드 상태 관찰
     */
    private fun observeLoadStates() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The empty text shows whenever the refresh failed, whatever the item count. It also
            // shows when the refresh has finished, append has reached the end and the adapter
            // holds zero items, as when a first load returns no rows.
            eventHistoryAdapter.loadStateFlow.collectLatest { loadState ->
                binding.emptyText.isVisible = loadState.source.refresh is LoadState.Error ||
                        (loadState.source.refresh is LoadState.NotLoading &&
                                loadState.append.endOfPaginationReached && eventHistoryAdapter.itemCount < 1)
            }
        }
    }

    /**
     * SwipeRefreshLayout 구성
     */
    private fun setupRefresh() {
        binding.refreshLayout.setOnRefreshListener { refreshEvents() }
    }

    /**
     * Adapter submitData
     */
    private suspend fun collectPagingData() {
        viewModel.cachePagingData().collect { pagingData ->
            eventHistoryAdapter.submitData(pagingData)
        }
    }

    /**
     * 데이터 요청 및 관찰
     */
    private fun observe() {
        launchOnViewLifecycleOrDefault {
            collectPagingData()
        }
    }
}
