/*
 * Shows the paged list for one day string, held in obreFen. onViewCreated first attaches the
 * adapter and its load-state listener, then sets up swipe refresh, then collects
 * viewModel.pagingByDay(obreFen) into the adapter. The empty view follows the refresh state, and a
 * swipe asks the adapter to reload.
 */
package app.obrefen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentLiveCalendarBinding
import com.welroza.mybeautip.util.disableChangeAnimations
import com.welroza.mybeautip.util.dpToPixels
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import kotlinx.coroutines.launch

class ObreFenFragment : BaseFragment<FragmentLiveCalendarBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentLiveCalendarBinding.inflate(inflater, container, false)

    /**
     * Set in onCreate from the "obreFen" argument, or "" when it is missing.
     */
    lateinit var obreFen: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once in onCreate, so obreFen is set before observe() passes it to pagingData in
        // onViewCreated.
        obreFen = arguments?.getString("obreFen") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerView()
        setupRefresh()
        observe()
    }

    private fun observe() {
        launchOnViewLifecycleOrDefault {
            launch {
                viewModel.pagingByDay(obreFen).collect {
                    adapter.submitData(it)
                }
            }
        }
    }

    private fun observeLoadStates() {
        // For example, refresh NotLoading with endOfPaginationReached and itemCount 0 shows
        // tvEmpty, while a refresh that is still Loading hides it, even with no items.
        adapter.addLoadStateListener {
            // Show the empty view when loading fails or nothing was loaded.
            binding.tvEmpty.visibility = if (it.source.refresh is LoadState.Error ||
                (it.source.refresh is LoadState.NotLoading &&
                    it.append.endOfPaginationReached &&
                    adapter.itemCount < 1)
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun initRecyclerView() {
        binding.rvLive.apply {
            // Pads 20dp on the left and bottom only; top and right stay 0.
            setPadding(20.dpToPixels(), 0, 0, 20.dpToPixels())
            adapter = this@ObreFenFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            disableChangeAnimations()
        }

        // Registered after the adapter is attached, so refresh changes from the first load reach
        // the empty view.
        observeLoadStates()
    }

    private fun setupRefresh() {
        binding.srlLiveCalendar.setOnRefreshListener {
            refreshData()
        }
    }

    private fun refreshData() {
        adapter.refresh()
        // The spinner is cleared as soon as the refresh is requested, without waiting for the
        // reload to finish.
        binding.srlLiveCalendar.isRefreshing = false
    }
}
