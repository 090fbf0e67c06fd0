/*
 * Shows a scrollable list of open source library entries, with a back button that returns to the
 * previous navigation destination. onCreateView sets the binding before onViewCreated wires the
 * button and builds the list, and both of those steps rely on it.
 */
package com.welroza.mybeautip.domain.myPage.openSource

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.OpenSourceFragmentBinding
import app.opensource.adapter.OpenSourceAdapter
import com.welroza.mybeautip.util.SystemBarsFragment
import response.parse.OpenSourceLibraries

class OpenSourceFragment : SystemBarsFragment() {

    lateinit var binding: OpenSourceFragmentBinding
    private lateinit var openSourceAdapter: OpenSourceAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OpenSourceFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnBack()

        setupRecyclerView()
    }
    private fun btnBack(){
        binding.backButton.setOnClickListener { navigateBack(it) }
    }
    private fun navigateBack(view: View) {
        findNavController().navigateUp()
    }

    private fun setupRecyclerView() {
        openSourceAdapter = OpenSourceAdapter()
        binding.openSourceList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Declares that changes to the adapter's contents do not alter the RecyclerView's own
            // size, so it can skip re-measuring itself when items change.
            setHasFixedSize(true)
            adapter = openSourceAdapter
        }

        // Load open source items from OpenSourceLibraries
        val items = OpenSourceLibraries.getOpenSourceItems()
        // The entries come from a direct provider call with no loading or error state. The adapter
        // is attached above, so submitting the list here fills the view.
        openSourceAdapter.submitList(items)
    }
}
