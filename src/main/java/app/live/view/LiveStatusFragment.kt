/*
 * Shows a two-column grid of paged items for one LiveStatus, taken from the "liveStatus" argument
 * or LIVE if that is absent. onViewCreated first attaches the adapter and its load-state listener,
 * then wires swipe-to-refresh, then starts a coroutine that streams
 * viewModel.pagingByStatus(liveStatus) into adapter.submitData. liveStatus is set in onCreate,
 * which runs before onViewCreated, so collectPages can read it.
 */
package app.live.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.FragmentLiveCalendarBinding
import address.search.GridSpacingItemDecoration
import com.welroza.mybeautip.models.entity.LiveStatus
import com.welroza.mybeautip.util.dpToPixels
import com.welroza.mybeautip.util.disableChangeAnimations
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class LiveStatusFragment : BaseFragment<FragmentLiveCalendarBinding>() {

    /**
     * Reading this before onCreate runs throws UninitializedPropertyAccessException.
     */
    lateinit var liveStatus: LiveStatus

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing bundle or key falls back to LIVE, so a fragment built without arguments lists
        // live items.
        liveStatus = arguments?.getParcelable("liveStatus") ?: LiveStatus.LIVE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is attached before observe starts submitting pages, and the empty-state
        // listener is added inside initRecyclerView.
        initRecyclerView()
        setupRefresh()
        observe()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLiveCalendarBinding {
        return FragmentLiveCalendarBinding.inflate(inflater, container, false)
    }

    private fun observe() {
        launchOnViewLifecycleOrDefault {
            launch { collectPages() }
        }
    }

    private suspend fun collectPages() {
        // Collection suspends for as long as the flow runs, and each emitted PagingData replaces
        // the adapter's current data.
        viewModel.pagingByStatus(liveStatus).collect {
            adapter.submitData(it)
        }
    }

    private fun setupEmptyState() {
        adapter.addLoadStateListener { loadState ->
            val isListEmpty = when {
                loadState.source.refresh is LoadState.Error -> {
                    true
                }
                loadState.source.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached && adapter.itemCount < 1 -> {
                    true
                }
                else -> false
            }

            binding.tvEmpty.isVisible = isListEmpty
        }
    }

    private fun initRecyclerView() {
        binding.rvLive.apply {
            adapter = this@LiveStatusFragment.adapter
            layoutManager = GridLayoutManager(requireContext(), 2)
            setHasFixedSize(true)
            addItemDecoration(
                GridSpacingItemDecoration(
                    spacing = 8.dpToPixels()
                )
            )

            disableChangeAnimations()
        }

        // The listener writes to binding.tvEmpty, so it is added only after the view is inflated.
        setupEmptyState()
    }

    private fun setupRefresh() {
        binding.srlLiveCalendar.setOnRefreshListener {
            adapter.refresh()
            // The spinner is cleared at once and does not wait for the reload that adapter.refresh
            // requests to finish.
            binding.srlLiveCalendar.isRefreshing = false
        }
    }
}
