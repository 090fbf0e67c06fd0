/*
 * Shows a paged list of blocked users and lets the user unblock one, reporting the outcome with a
 * toast. The view is inflated with data binding, then the adapter is built before observe starts
 * two coroutines: one feeds paging data from the view model into the adapter, the other reacts to
 * unblock results. A successful unblock refreshes the list, and titleText is shown only when
 * loading has finished with no rows.
 */
package com.welroza.mybeautip.domain.myPage.manageBlock

import address.search.LoadState2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ManageBlockBinding
import app.blocking.BaseFragment
import app.blocking.BlockedUserAdapter
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import com.welroza.mybeautip.util.showToastResource
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

class ManageBlockFragment : BaseFragment() {

    private val viewModel by viewModels<ManageBlockViewModel>()
    /**
     * Assigned in setupRecyclerView, so any use before onViewCreated throws.
     */
    private lateinit var blockAdapter: BlockedUserAdapter
    lateinit var binding: ManageBlockBinding

    private fun setupRecyclerView() {
        // Each row's action hands its user id to unblockUser, which asks the view model to set the
        // block status to false.
        blockAdapter = BlockedUserAdapter      { id -> unblockUser(id) }
        binding.blockList.adapter = blockAdapter
        binding.blockList.layoutManager = LinearLayoutManager(requireContext())
        setupLoadStateListener()
    }

    private suspend fun collectBlockResults() {
        // Skips the value already held when this view starts collecting.
        viewModel.state.drop(1).collect {
            when (it) {
                LoadState2.SUCCESS -> {
                    showToastResource(R.string.toastBlockCancelSuccess)
                    // Reloads the list from its paging source after a successful unblock.
                    blockAdapter.refresh()
                }

                LoadState2.ERROR -> showToastResource(R.string.toastBlockCancelFail)
                else -> {
                    // Do nothing
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_manage_block, container, false
        )
        binding.fragment = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before observe starts collectors that use it.
        setupRecyclerView()
        observe()
    }

    private fun setupLoadStateListener() {
        // For example, refresh NotLoading, end of pagination reached and 0 items makes isGone
        // false, so titleText shows; with 3 items it stays gone.
        blockAdapter.addLoadStateListener { combinedLoadStates ->
            binding.titleText.isGone =
                !(combinedLoadStates.source.refresh is LoadState.NotLoading &&
                        combinedLoadStates.append.endOfPaginationReached &&
                        blockAdapter.itemCount < 1)
        }
    }

    private fun unblockUser(id: Long) {
        viewModel.updateBlockStatus(id, false)
    }

    private fun observe() {
        launchOnViewLifecycleOrDefault {
            // Separate child coroutines, because each collect suspends and would block the other.
            launch { submitPagingData() }
            launch { collectBlockResults() }
        }
    }

    private suspend fun submitPagingData() {
        // collectLatest cancels a submitData still running when newer PagingData arrives.
        viewModel.cachePagingData().collectLatest { pagingData ->
            blockAdapter.submitData(pagingData)
        }
    }

    fun navigateBack() {
        findNavController().navigateUp()
    }

}
