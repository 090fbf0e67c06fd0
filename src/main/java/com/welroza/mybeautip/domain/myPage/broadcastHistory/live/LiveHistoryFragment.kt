/*
 * Shows a two-column grid of past live broadcasts from a paging flow, with pull-to-refresh and an
 * empty-state view. onViewCreated sets up the list and its load-state listener, then the refresh
 * gesture, then starts collecting paging data on the view lifecycle. While the page is resumed,
 * its list scroll state is sent to the parent fragment as the "scroll_state" result.
 */
package com.welroza.mybeautip.domain.myPage.broadcastHistory.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welroza.mybeautip.util.dpToPixels
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import app.binding.FragmentBroadcastHistoryBinding
import kotlinx.coroutines.launch
import app.live.BaseLiveHistoryFragment
import address.search.GridSpacingItemDecoration
import address.search.PauseOnScrollListener

class LiveHistoryFragment : BaseLiveHistoryFragment<FragmentBroadcastHistoryBinding>() {
    private val viewModel by viewModels<LiveHistoryViewModel>()
    /**
     * The inner listener sends every scroll state change as the "scroll_state" result, which the
     * parent uses to show or hide its floating button.
     */
    private val scrollListener = PauseOnScrollListener.create(
        listener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Lets the parent fragment react to scrolling of this page.
            setFragmentResult("scroll_state", bundleOf("scroll_state" to newState))
        }
    })

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBroadcastHistoryBinding =
        FragmentBroadcastHistoryBinding.inflate(inflater, container, false)

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so the listener is attached only while this page is resumed and is
        // never added twice.
        binding.rvBroadcastHistory.removeOnScrollListener(scrollListener)
    }

    override fun onResume() {
        super.onResume()
        binding.rvBroadcastHistory.addOnScrollListener(scrollListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        setupRefresh()

        observe()
        liveCalendarAdapter.setAlarmEnabled(true)
    }

    private fun setupRecyclerView() {
        // Two columns per row.
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)

        binding.rvBroadcastHistory.apply {
            adapter = this@LiveHistoryFragment.liveCalendarAdapter
            layoutManager = gridLayoutManager
            setHasFixedSize(true)
            addItemDecoration(
                GridSpacingItemDecoration(spacing = dpToPixels(8))
            )
        }

        // Registered after the adapter is attached, so the listener sees the adapter's load states
        // from the first load.
        observeLoadStates()
    }

    private fun setupRefresh() {
        binding.srlBroadcastHistory.setOnRefreshListener {
            liveCalendarAdapter.refresh()
            // Clears the spinner right after the refresh is requested rather than when loading
            // finishes.
            binding.srlBroadcastHistory.isRefreshing = false
        }
    }

    private suspend fun collectPagingData() {
        // Each PagingData the view model emits replaces the adapter's current data; submitData
        // suspends while that generation is active.
        viewModel.getCachedPagingData().collect { pagingData ->
            liveCalendarAdapter.submitData(pagingData)
        }
    }

    private fun observe() {
        launchOnViewLifecycleOrDefault {
            launch { collectPagingData() }
        }
    }

    // Shows the empty view on a load error or when the finished list has no items.
    private fun observeLoadStates() {
        // Example: an error shows the empty view, a finished load with 0 items shows it, and a
        // finished load with 12 items hides it.
        liveCalendarAdapter.addLoadStateListener { loadState ->
            binding.groupEmpty.isVisible =
                loadState.source.refresh is LoadState.Error ||
                (loadState.source.refresh is LoadState.NotLoading
                    && loadState.append.endOfPaginationReached
                    && liveCalendarAdapter.itemCount < 1)
        }
    }
}
