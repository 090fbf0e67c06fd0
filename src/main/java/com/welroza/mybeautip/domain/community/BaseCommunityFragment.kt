package com.welroza.mybeautip.domain.community

import address.search.FeedContentType
import address.search.UiEvent
import address.search.findHostNavController
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.entity.CommunityCategory
import com.welroza.mybeautip.models.entity.CommunityContent
import com.welroza.mybeautip.models.entity.Event
import com.welroza.mybeautip.models.entity.Placard
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.BindingFragment
import com.welroza.mybeautip.util.checkLogin
import com.welroza.mybeautip.util.findCenterItemPosition
import com.welroza.mybeautip.util.navigateByLinkType
import com.welroza.mybeautip.util.navigateByNotificationType
import com.welroza.mybeautip.util.navigateToCommunityDetailOrDefault
import com.welroza.mybeautip.util.showToastResource
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * Base for the community post lists (all posts, one user's posts, an event board). Subclasses give
 * the binding and the list view. This class owns the paging adapter, loads the pages of [category]
 * and [event] while the view is started, opens a post when it is tapped and, once scrolling stops,
 * marks the post nearest the middle of the screen as the centre item.
 */
@StabilityInferred(parameters = 0)
abstract class BaseCommunityFragment<VB : ViewBinding> : BindingFragment<VB>() {

    val communityViewModel: CommunityViewModel by viewModels()

    private val activityViewModel: MainActivityViewModel by activityViewModels()

    /**
     * Read from the "communityCategory" argument; null lists every category.
     */
    var category: CommunityCategory? = null

    /**
     * Set by an event board before its pages are loaded.
     */
    var event: Event? = null

    /**
     * Created in onCreate and kept across view recreations, so the loaded pages survive them.
     */
    lateinit var communityAdapter: CommunityContentAdapter

    /**
     * Adapter position of the current centre item; -1 while there is none.
     */
    private var centerPosition = -1

    private var placardScrollJob: Job? = null

    abstract fun getRecyclerView(): RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        category = arguments?.getParcelable("communityCategory")
        communityAdapter = CommunityContentAdapter(hashMapOf(), category)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getRecyclerView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                publishScrollState(newState)
            }
        })
        // Collection waits for STARTED, so a subclass can still set event in its onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { refreshOnNewPost() }
                collectPagingData()
            }
        }
    }

    override fun onDestroyView() {
        centerPosition = -1
        super.onDestroyView()
    }

    /**
     * Feeds the pages of [category] and [event] to the adapter.
     */
    open suspend fun collectPagingData() {
        communityViewModel.createPagingFlow(category, event).collectLatest { pagingData ->
            communityAdapter.submitData(pagingData)
        }
    }

    /**
     * A finished post upload (MainActivityViewModel posts RefreshEvent(POST)) reloads the list.
     */
    private suspend fun refreshOnNewPost() {
        activityViewModel.eventBus.events.filterIsInstance<UiEvent.RefreshEvent>().collect {
            if (it.eventType == FeedContentType.POST) communityAdapter.refresh()
        }
    }

    /**
     * Called with each scroll state of the list. Once the list is idle, the centre item is updated.
     */
    open fun publishScrollState(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            updateCenterItem()
        }
    }

    /**
     * A tap on a post, its comments or its likes opens the post. A scrap tap asks for login first.
     */
    open fun addClickListener() {
        communityAdapter.setClickListener(object : CommunityContentAdapter.ContentClickListener {
            override fun onCommentClick(item: CommunityContent) = openPost(item)

            override fun onLikeClick(item: CommunityContent) = openPost(item)

            override fun onItemClick(item: CommunityContent) = openPost(item)

            override fun onScrapClick(item: CommunityContent) {
                if (checkLogin()) {
                    communityViewModel.updateScrapStatus(item.id, true)
                }
            }
        })
    }

    /**
     * A failed first load shows the network error toast. A finished load marks the centre item
     * again, since the rows under the old one may have changed.
     */
    fun observeLoadState() {
        viewLifecycleOwner.lifecycleScope.launch {
            communityAdapter.loadStateFlow.collectLatest { states ->
                when (states.source.refresh) {
                    is LoadState.Error -> showToastResource(R.string.toastNetworkError)
                    is LoadState.NotLoading -> {
                        centerPosition = -1
                        updateCenterItem()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * While the placard row is on screen it moves to the next placard every 3 seconds. A tap opens
     * the placard's link.
     */
    fun bindPlacardListener() {
        communityAdapter.setPlacardListener(object : CommunityContentAdapter.PlacardListener {
            override fun onPlacardVisibilityChanged(visible: Boolean) {
                placardScrollJob?.cancel()
                placardScrollJob = if (visible) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        while (true) {
                            delay(3000)
                            communityAdapter.scrollPlacardToNext()
                        }
                    }
                } else {
                    null
                }
            }

            override fun onPlacardClick(placard: Placard) {
                with(placard.placardLink) {
                    if (parameter.isNullOrEmpty()) {
                        findNavController().navigateByLinkType(linkType)
                    } else {
                        navigateByNotificationType(findHostNavController(), linkType, parameter)
                    }
                }
            }
        })
    }

    private fun openPost(item: CommunityContent) {
        navigateToCommunityDetailOrDefault(item.id, category = item.category)
    }

    private fun updateCenterItem() {
        val position = getRecyclerView().findCenterItemPosition(requireContext())
        if (position != centerPosition) {
            communityAdapter.updateCenterItems(centerPosition, position)
            centerPosition = position
        }
    }
}
