/*
 * Shows the signed-in member's comment history and feeds it pages from CommentHistoryViewModel.
 * onViewCreated builds the adapter and list first, then wires pull-to-refresh, then collects the
 * paging flow into the adapter. That order matters, because the refresh listener and the collector
 * both use commentHistoryAdapter, which setupRecyclerView assigns. The adapter's load states
 * switch an empty text on and off. A tapped row passes its community id to navigation only after
 * the report-limit and status checks.
 */
package commenthistory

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
import app.binding.CommentHistoryBinding
import com.welroza.mybeautip.domain.myPage.garvoVo.comment.CommentHistoryViewModel
import com.welroza.mybeautip.util.checkReportLimit
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import com.welroza.mybeautip.util.navigateToCommunityDetailOrDefault
import com.welroza.mybeautip.util.showStatusToast
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The comments tab of my activity: my comments, newest first, each opening the post it was left on.
 */
class CommentHistoryFragment : CommentHistoryFragmentBase() {

    lateinit var binding: CommentHistoryBinding
    private lateinit var commentHistoryAdapter: CommentHistoryAdapter

    private val viewModel by viewModels<CommentHistoryViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CommentHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        binding.refreshLayout.setOnRefreshListener {
            commentHistoryAdapter.refresh()
            // refresh only starts a reload; the spinner is cleared at once rather than when the
            // reload finishes.
            binding.refreshLayout.isRefreshing = false
        }
        // At the default state this collects at once during onViewCreated, cancels at the first
        // stop, then collects again each time the view is started.
        launchOnViewLifecycleOrDefault {
            viewModel.cachePagingData().collect { commentHistoryAdapter.submitData(it) }
        }
    }

    private fun setupRecyclerView() {
        commentHistoryAdapter = CommentHistoryAdapter {
            // Same checks as the posts tab: a post over the report limit or not shown opens nothing.
            if (checkReportLimit(it.reportCount) && showStatusToast(it.status)) {
                navigateToCommunityDetailOrDefault(it.communityId)
            }
        }
        binding.historyList.apply {
            adapter = commentHistoryAdapter
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            setHasFixedSize(true)
        }
        // Tied to the view's scope, so collection ends with the view; collectLatest drops a
        // half-handled state when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            commentHistoryAdapter.loadStateFlow.collectLatest { loadState ->
                binding.emptyText.isVisible = loadState.source.refresh is LoadState.Error ||
                        (loadState.source.refresh is LoadState.NotLoading &&
                                loadState.append.endOfPaginationReached && commentHistoryAdapter.itemCount < 1)
            }
        }
    }
}
