/*
 * Shows saved search keywords in a list where the user can pick one, delete one or clear them all.
 * The view model is shared with the parent fragment and supplies history and error events. Picking
 * a keyword does not search here: it hands the keyword back as a fragment result. onViewCreated
 * must build the adapter before observe starts collecting, because loadHistory writes to that
 * adapter.
 */
package searchhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentRecentKeywordBinding
import app.search.SavedSearchAdapter
import com.welroza.mybeautip.domain.search.SearchEvent
import com.welroza.mybeautip.domain.search.SearchHistoryViewModel
import com.welroza.mybeautip.models.entity.SearchEntity
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import com.welroza.mybeautip.util.showToastResource
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

open class SearchHistoryFragment : SearchBaseFragment() {
    lateinit var binding: FragmentRecentKeywordBinding
    private lateinit var searchAdapter: SavedSearchAdapter
    /**
     * The view model is scoped to the parent fragment, so this fragment and its parent share one
     * instance and its events. requireParentFragment throws if this fragment is not nested in
     * another fragment.
     */
    private val viewModel: SearchHistoryViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    private fun saveSearchKeyword(entity: SearchEntity) {
        val keyword = entity.keyword
        // The request key and the bundle key are both "search_keyword", so a listener registered
        // for that key reads the keyword under the same name.
        setFragmentResult("search_keyword", bundleOf("search_keyword" to keyword))
    }

    private fun setupRecyclerView() {
        searchAdapter = SavedSearchAdapter(
            object : SavedSearchAdapter.SavedSearchListener {
                override fun onDeleteSearch(savedSearch: SearchEntity) {
                    viewModel.deleteHistory(savedSearch)
                }

                override fun onKeywordSearch(savedSearch: SearchEntity) {
                    saveSearchKeyword(savedSearch)
                }
            }
        )

        binding.rvSearchHistory.apply {
            adapter = searchAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun onClearButtonClicked(view: View) {
        viewModel.clearHistory()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRecentKeywordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupRecyclerView must run before observe, because loadHistory calls
        // searchAdapter.submitList and reading an unset lateinit throws.
        setupRecyclerView()

        observe()
        viewModel.observeVideo()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.tvDelete.setOnClickListener { view -> onClearButtonClicked(view) }
    }

    private fun observe() {
        launchOnViewLifecycleOrDefault {
            launch { loadHistory() }
        }
    }


    private suspend fun loadHistory() {
        // collectLatest cancels the handling of an older event when a newer one arrives.
        viewModel.events.collectLatest { event ->
            when (event) {
                is SearchEvent.Error -> {
                    showToastResource(R.string.toastNetworkError)
                }
                is SearchEvent.History -> {
                    // An empty list shows tvNoHistory and hides both the list and the delete
                    // button. A non-empty list does the reverse.
                    event.items.let { items ->
                        binding.rvSearchHistory.isVisible = items.isNotEmpty()
                        binding.tvDelete.isVisible = items.isNotEmpty()
                        binding.tvNoHistory.isVisible = items.isEmpty()
                        searchAdapter.submitList(items)
                    }

                }
            }

        }
    }

}
