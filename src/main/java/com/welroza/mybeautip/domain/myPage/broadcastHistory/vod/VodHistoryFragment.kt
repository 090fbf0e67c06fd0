/*
 * Shows the user's own VODs in a two-column paged grid with pull-to-refresh. onViewCreated sets up
 * the grid and the load-state listener, then the refresh gesture, then starts collecting paged
 * data from the view model into the adapter. The scroll listener is attached only between onResume
 * and onPause, so the parent gets scroll_state results only while this fragment is resumed. The
 * load-state listener lives from view creation until onDestroyView.
 */
package com.welroza.mybeautip.domain.myPage.broadcastHistory.vod

import address.search.GridSpacingItemDecoration
import address.search.PauseOnScrollListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentBroadcastHistoryBinding
import com.welroza.mybeautip.util.dpToPixels
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import com.welroza.mybeautip.util.navigateToVodStream
import vod.VodListAdapter
import com.welroza.mybeautip.domain.live.LiveAction
import subpage.VodHistoryFragmentBase

class VodHistoryFragment : VodHistoryFragmentBase<FragmentBroadcastHistoryBinding>() {

    /**
     * viewModels() scopes the view model to this fragment, so it outlives view recreation within
     * the fragment.
     */
    private val viewModel: VodHistoryViewModel by viewModels()

    // My own VODs; a tap opens the VOD player.
    private val adapter = VodListAdapter { if (it is LiveAction.VodStream) navigateToVodStream(it.vod.id) }

    // Reports scroll state changes to the parent through a fragment result.
    private val scrollListener = PauseOnScrollListener.create(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // The result key and the bundle key are both "scroll_state", and the value is
            // RecyclerView's scroll state int, for example 0 for idle.
            setFragmentResult("scroll_state", bundleOf("scroll_state" to newState))
        }
    })

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentBroadcastHistoryBinding.inflate(inflater, container, false)

    override fun onPause() {
        super.onPause()

        // This pairs with the add in onResume, so repeated pause and resume cycles never register
        // the listener twice.
        binding.rvBroadcastHistory.removeOnScrollListener(scrollListener)
    }

    override fun onResume() {
        super.onResume()

        binding.rvBroadcastHistory.addOnScrollListener(scrollListener)
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives the view, while the listener reads
        // binding, so it is detached here.
        adapter.removeLoadStateListener(loadStateListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()

        setupRefresh()

        observePagingData()

        adapter.setCountVisible(true)
    }

    private fun setupRecyclerView() {
        binding.rvBroadcastHistory.apply {
            adapter = this@VodHistoryFragment.adapter
            // Two spans put two VODs on each row, with 8dp spacing converted to pixels.
            layoutManager = GridLayoutManager(requireContext(), 2)
            setHasFixedSize(true)
            addItemDecoration(
                GridSpacingItemDecoration(
                    spacing = dpToPixels(8)
                )
            )
        }

        // This runs once per view creation, matching the single removal in onDestroyView.
        observeLoadStates()
    }

    private fun setupRefresh() {
        binding.srlBroadcastHistory.setOnRefreshListener {
            refreshList()
        }
    }

    private fun refreshList() {
        with(adapter) {
            refresh()
        }
        // The spinner is hidden at once rather than when the reload completes.
        binding.srlBroadcastHistory.isRefreshing = false
    }

    private fun observePagingData() {
        launchOnViewLifecycleOrDefault {
            collectPagingData()
        }
    }

    private suspend fun collectPagingData() {
        // Each new PagingData replaces the adapter's content, and submitData suspends while that
        // data is current, so this collect does not finish on its own.
        viewModel.getCachedPagingData().collect { data ->
            adapter.submitData(data)
        }
    }

    // Shows the empty view on a load error or when loading finished without any items.
    private fun observeLoadStates() {
        adapter.addLoadStateListener(loadStateListener)
    }

    private val loadStateListener: (CombinedLoadStates) -> Unit = { state ->
        run {
            // If refresh is NotLoading, the end is reached and there are 0 items, the empty view
            // shows; with 3 items it hides; a refresh Error shows it whatever the count.
            binding.groupEmpty.isVisible =
                state.source.refresh is LoadState.Error
                        || (state.source.refresh is LoadState.NotLoading
                        && state.append.endOfPaginationReached
                        && adapter.itemCount < 1)
        }
    }
}
