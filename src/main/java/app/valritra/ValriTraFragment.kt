/*
 * Shows a paged list of ValriTra posts with pull-to-refresh and an empty view. onViewCreated must
 * call setupRecycler first, because it creates the lateinit adapter that the refresh listener and
 * the paging collector both use. Paging data from the view model is collected in a coroutine tied
 * to the view and submitted to the adapter. The adapter's load-state listener toggles the empty
 * view.
 */
package app.valritra

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.paging.LoadState
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ValriTraBinding
import com.welroza.mybeautip.domain.myPage.garvoVo.community.ValriTraViewModel
import com.welroza.mybeautip.util.checkReportLimit
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import com.welroza.mybeautip.util.navigateToCommunityDetailOrDefault
import com.welroza.mybeautip.util.showStatusToast
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class ValriTraFragment : ValriTraHiltFragment() {
    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ValriTraBinding
    private lateinit var valriTraAdapter: ValriTraAdapter
    private val viewModel: ValriTraViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ValriTraBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecycler()
        setupRefresh()
        observe()
    }

    private fun setupRecycler() {
        val divider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)

        // Opens the detail screen only when both checks pass. Because && short-circuits,
        // showStatusToast is not called when checkReportLimit fails.
        valriTraAdapter = ValriTraAdapter {
            if (checkReportLimit(it.reportCount) && showStatusToast(it.status)) {
                navigateToCommunityDetailOrDefault(it.id, category = it.category)
            }
        }
        binding.postHistoryList.apply {
            adapter = valriTraAdapter
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(divider)
            setHasFixedSize(true)
        }

        observeLoadStates()
    }

    /**
     * refresh() only starts a new load, and the spinner is cleared right away rather than when the
     * load finishes.
     */
    private fun refreshList() {
        valriTraAdapter.refresh()
        binding.postHistoryRefresh.isRefreshing = false
    }

    private fun setupRefresh() {
        binding.postHistoryRefresh.setOnRefreshListener {
            refreshList()
        }
    }

    private fun observeLoadStates() {
        valriTraAdapter.addLoadStateListener { loadState ->
            val isEmpty = loadState.run {
                // An error on refresh shows the empty view. A finished refresh that reached the
                // end shows it only with zero items, so 0 items shows it and 5 hide it. Loading
                // states hide it.
                when {
                    source.refresh is LoadState.Error -> true
                    source.refresh is LoadState.NotLoading &&
                        append.endOfPaginationReached -> valriTraAdapter.itemCount < 1

                    else -> false
                }
            }

            binding.emptyView.isVisible = isEmpty
        }
    }

    private suspend fun collectPagingData() {
        viewModel.cachePagingData().collectLatest {
            // submitData suspends until the next PagingData arrives; collectLatest cancels it so each
            // new emission replaces the list.
            valriTraAdapter.submitData(it)
        }
    }

    private fun observe() {
        // Collection runs in the scope that launchOnViewLifecycleOrDefault provides.
        launchOnViewLifecycleOrDefault {
            collectPagingData()
        }
    }
}
