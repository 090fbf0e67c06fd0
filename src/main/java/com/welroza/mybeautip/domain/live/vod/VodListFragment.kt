/*
 * Shows a two-column, paged grid of VOD items and refreshes it on swipe. The grid uses the
 * inherited adapter and view model, filtered by the inherited vodSort and broadcastCategory.
 * onViewCreated sets up the RecyclerView and its load-state listener, then the swipe-refresh
 * listener, and then starts collecting the paging flow into the adapter. The load-state listener
 * shows the empty group when a load fails or ends with no items.
 */
package com.welroza.mybeautip.domain.live.vod

import address.search.GridSpacingItemDecoration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.FragmentVodBinding
import com.welroza.mybeautip.util.dpToPixels
import com.welroza.mybeautip.util.disableChangeAnimations
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import kotlinx.coroutines.flow.collect
import vod.VodHiltBaseFragment

class VodListFragment : VodHiltBaseFragment<FragmentVodBinding>() {

    private fun initRecyclerView() {
        // Two columns; each item takes one span, with 8dp of spacing added between cells.
        val layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvVod.adapter = vodAdapter
        binding.rvVod.layoutManager = layoutManager

        binding.rvVod.setHasFixedSize(true)
        binding.rvVod.addItemDecoration(GridSpacingItemDecoration(spacing = dpToPixels(8)))
        binding.rvVod.disableChangeAnimations()
        // The load-state listener is registered during setup, before observe() starts feeding
        // data, so the empty view tracks loads from the first one.
        observeLoadStates()
    }

    private fun refreshList() {
        vodAdapter.refresh()
        // The spinner is cleared as soon as the reload is requested, not when it finishes; the
        // refreshed pages arrive through the flow collected in observe().
        binding.srlVod.isRefreshing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerView()
        setupRefreshListener()
        observe()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentVodBinding {
        return FragmentVodBinding.inflate(inflater, container, false)
    }

    private fun setupRefreshListener() {
        binding.srlVod.setOnRefreshListener {
            refreshList()
        }
    }

    private fun observe() {
        launchOnViewLifecycleOrDefault {
            // Each PagingData emitted replaces the adapter's contents; submitData suspends while
            // that generation stays current.
            vodViewModel.getVods(vodSort, broadcastCategory).collect {
                vodAdapter.submitData(it)
            }
        }
    }

    private fun observeLoadStates() {
        vodAdapter.addLoadStateListener { loadState ->
            // Show the empty view on error or when nothing at all was loaded
            binding.groupEmpty.visibility =
                if (loadState.source.refresh is LoadState.Error ||
                    (loadState.source.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached && vodAdapter.itemCount < 1)
                ) View.VISIBLE else View.GONE
        }
    }
}
