/*
 * Lets the user type an address query, runs a paged search through RoadAddressViewModel when the
 * keyboard's search action fires, and shows the results in a list. Choosing a result sends that
 * RoadAddress back as a fragment result and navigates up. The binding is inflated and the adapter
 * wired in onCreateView, and the click and editor listeners are set in onViewCreated. searchJob is
 * shared between searches so that each new query replaces the previous collection.
 */
package com.welroza.mybeautip.domain.myPage.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentSearchLocationBinding
import com.welroza.mybeautip.models.entity.RoadAddress
import com.welroza.mybeautip.util.SystemBarsFragment
import com.welroza.mybeautip.util.hideKeyboard
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import roadaddress.RoadAddressAdapter
import roadaddress.RoadAddressViewModel

class SearchLocationFragment : SystemBarsFragment() {
    private val viewModel by viewModels<RoadAddressViewModel>()
    private lateinit var searchAdapter: RoadAddressAdapter
    lateinit var binding: FragmentSearchLocationBinding
    /**
     * Holds the running search collection so that a new query can cancel it; it stays null until
     * the first search.
     */
    private var searchJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchLocationBinding.inflate(LayoutInflater.from(context), container, false)
        // Must follow the inflate call, because setupRecyclerView reads binding to attach the
        // adapter.
        setupRecyclerView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnBack()
        setupEditorActionListener()
    }

    private fun btnBack() {
        binding.icBackBtn.setOnClickListener(this::onBackButtonClicked)
    }

    private fun onBackButtonClicked(view: View) {
        findNavController().navigateUp()
    }

    private fun setupRecyclerView() {
        // Tapping a row passes that row's RoadAddress to returnLocationResult.
        searchAdapter = RoadAddressAdapter { returnLocationResult(it) }
        binding.zipNoRecyclerview.apply {
            adapter = searchAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun setupEditorActionListener() {
        binding.zipNoText.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchLocations()
                hideKeyboard(view)
                // A blank query shows groupZipCode and hides the list; any other text shows the
                // list instead.
                updateZipCodeVisibility(binding.zipNoText.text.toString())
                true
            } else {
                // Other actions are also reported as handled, so their default behaviour does not
                // run.
                true
            }
        }
    }

    private fun searchLocations() {
        // Cancelling first means only the latest query's paging data reaches the adapter.
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            // Collection pauses while the fragment is below STARTED. collectLatest drops an
            // unfinished submitData when newer paging data arrives.
            viewModel.search(binding.zipNoText.text.toString(), requireContext())
                // search errors are ignored
                .catch { }
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest { pagingData ->
                    searchAdapter.submitData(pagingData)
                }
        }
    }

    private fun updateZipCodeVisibility(s: String?) {
        if (s.isNullOrBlank()) {
            binding.zipNoRecyclerview.visibility = View.GONE
            binding.groupZipCode.visibility = View.VISIBLE
        } else {
            binding.zipNoRecyclerview.visibility = View.VISIBLE
            binding.groupZipCode.visibility = View.GONE
        }
    }

    private fun returnLocationResult(data: RoadAddress) {
        // The same "locationInfo" key is used as the request key and the bundle key, so the
        // receiving listener must use it too.
        setFragmentResult("locationInfo", bundleOf("locationInfo" to data))
        findNavController().navigateUp()
    }
}
