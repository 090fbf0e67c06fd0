/*
 * Shows the community events for one category in a swipe-to-refresh list and opens the tapped
 * event. The category comes from the fragment arguments and is passed to the view model on the
 * first setup and on each refresh. The view model's UI state is collected on the view lifecycle:
 * item lists go to the adapter and errors show a toast. While the fragment is resumed,
 * scroll-state changes are sent to the parent as a fragment result.
 */
package com.welroza.mybeautip.domain.community.event

import address.search.PauseOnScrollListener
import address.search.findHostNavController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentCommunityEventBinding
import com.welroza.mybeautip.domain.community.main.CommunityCategoryType
import com.welroza.mybeautip.models.entity.CommunityCategory
import com.welroza.mybeautip.models.entity.Event
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import com.welroza.mybeautip.util.showToastResource
import common.CommunityEventAdapter
import kotlinx.coroutines.flow.collect

class CommunityEventFragment : CommunityEventFragmentBase() {

    private var _binding: FragmentCommunityEventBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; checkNotNull throws IllegalStateException
     * if the binding is used outside that window.
     */
    private val binding get() = checkNotNull(_binding)

    private lateinit var communityEventAdapter: CommunityEventAdapter

    private val viewModel: CommunityEventViewModel by viewModels()

    private var category: CommunityCategory? = null

    /**
     * The wrapped listener publishes each RecyclerView scroll state integer under the result key
     * "scroll_state" so a parent can react to scrolling here.
     */
    private val scrollListener = PauseOnScrollListener.create(
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                setFragmentResult("scroll_state", bundleOf("scroll_state" to newState))
            }
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null when the argument is missing, so loadItemsByCategory then receives a null
        // type.
        category =
            arguments?.getParcelable("communityCategory")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCommunityEventBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe()
        setupAdapter()
        setupRecyclerView()
        setupRefreshListener()
    }

    override fun onDestroyView() {
        // The adapter field lives on the fragment and outlives the view, so it is detached here
        // before the binding is dropped.
        binding.communityEventRecyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Removes every scroll listener, not just scrollListener; onResume adds it back, so it is
        // registered once per resume and only while resumed.
        binding.communityEventRecyclerView.clearOnScrollListeners()
    }

    override fun onResume() {
        super.onResume()
        binding.communityEventRecyclerView.addOnScrollListener(scrollListener)
        updateUi()
    }

    private fun applyCategoryFilter() {
        viewModel.loadItemsByCategory(category?.type)
    }

    private fun refresh() {
        applyCategoryFilter()
        // The spinner is hidden as soon as the load is requested, not when new items arrive.
        binding.swipeLayout.isRefreshing = false
    }

    private fun setupAdapter() {
        communityEventAdapter = CommunityEventAdapter { navigateToEvent(it) }
    }

    private fun setupRecyclerView() {
        // Each new view triggers a fresh load, so returning from a detail screen reloads the list.
        applyCategoryFilter()
        binding.communityEventRecyclerView.apply {
            adapter = communityEventAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun setupRefreshListener() {
        binding.swipeLayout.setOnRefreshListener { refresh() }
    }

    private fun navigateToEvent(event: Event) {
        // Only the DRIP category opens the in-app detail screen with the full category and event.
        // Any other type, or a null category, opens the web page using just the event id.
        if (category?.type == CommunityCategoryType.DRIP) {
            val bundle = bundleOf(
                "communityCategory" to category,
                "eventItem" to event,
            )
            findHostNavController()
                .navigate(R.id.action_mainFragment_to_communityDripNDrimFragment, bundle)
        } else {
            val bundle = bundleOf("eventId" to event.id)
            findHostNavController()
                .navigate(R.id.action_mainFragment_to_storeEventWebFragment, bundle)
        }
    }

    private fun updateUi() {
        // do nothing
    }

    private fun observe() {
        launchOnViewLifecycleOrDefault(this) {
            fetchEvents()
        }
    }

    private suspend fun fetchEvents() {
        // Suspends for the whole coroutine and handles every emission. Each Error shows a toast
        // again, and states other than Error and Success are ignored.
        viewModel.uiState.collect { uiState ->
            when (uiState) {
                is CommunityEventState.Error -> showToastResource(R.string.toastNetworkError)
                is CommunityEventState.Success -> {
                    communityEventAdapter.submitList(uiState.items)
                }
                else -> {}
            }
        }
    }

}
