/*
 * Shows a list of VOD items and keeps it in step with app-wide events. onCreate reads the category
 * and sort order from the arguments, and a subclass supplies the view binding. When the view is
 * created, a VodListAdapter is built before any collectors start. Scrap results from VodViewModel
 * are posted to the activity view model as ScrapEvents. Refresh, count and scrap events from the
 * activity's emitter are applied back to the adapter.
 */
package com.welroza.mybeautip.domain.live.vod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import address.search.ContentKind
import address.search.FeedContentType
import address.search.UiEvent
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.welroza.mybeautip.domain.live.LiveAction
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.dto.ScrapInfo
import com.welroza.mybeautip.models.entity.BroadcastCategory
import com.welroza.mybeautip.models.entity.VodSort
import com.welroza.mybeautip.util.ScreenTrackingFragment
import com.welroza.mybeautip.util.checkLogin
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import com.welroza.mybeautip.util.navigateToVodStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import vod.VodListAdapter

abstract class BaseVodFragment<VB : ViewBinding> : ScreenTrackingFragment() {

    private var _binding: ViewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; at other times the !! throws. The cast is
     * unchecked and relies on createBinding returning VB.
     */
    val binding: VB get() = _binding!! as VB

    var broadcastCategory: BroadcastCategory? = null
        private set

    val vodViewModel: VodViewModel by viewModels()
    val activityViewModel: MainActivityViewModel by activityViewModels()

    lateinit var vodAdapter: VodListAdapter
    lateinit var vodSort: VodSort

    private var whenCreatedJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        broadcastCategory = arguments?.getParcelable("liveCategory")
        // If the argument or the whole bundle is missing, the sort falls back to CREATED_AT, which
        // launchSortEvents checks.
        vodSort = arguments?.getParcelable("vodSort") ?: VodSort.CREATED_AT
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Stored as nullable so onDestroyView can release the view hierarchy.
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must be assigned first because the collectors started next dereference the
        // lateinit vodAdapter.
        setupAdapterListener()
        observe()
        observeWhenCreated()
    }

    private fun setupAdapterListener() {
        // Each new view gets a new adapter, replacing the one from the previous view.
        vodAdapter = VodListAdapter { action ->
            when (action) {
                is LiveAction.VodStream -> {
                    navigateToVodStream(action.vod.id)
                }
                is LiveAction.VodScrap2 -> {
                    // If checkLogin returns false, no scrap update is sent.
                    if (checkLogin(this)) {
                        vodViewModel.updateScrap(action.vodId, action.isScrap)
                    }
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    private fun observe() {
        launchOnViewLifecycleOrDefault {
            launchScrapResults()
        }
    }

    // collect events when fragment is created
    private fun observeWhenCreated() {
        // lifecycleScope lives longer than the view, so without this cancel each recreated view
        // would add another set of duplicate collectors.
        whenCreatedJob?.cancel()
        whenCreatedJob = lifecycleScope.launch {
            // These collectors run while the fragment is at least CREATED, even when no view
            // exists. They touch vodAdapter, not binding.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launchRefreshEvents()
                launchScrapToggles()
                launchSortEvents()
            }
        }
    }

    private fun CoroutineScope.launchScrapResults() = launch {
        // collectLatest drops an unfinished handler when a newer event arrives.
        vodViewModel.events.collectLatest {
            when (it) {
                is VodViewModel.VodUpdate.VodScrapped -> {
                    // 스크랩 fragment와 통신함.
                    val scrapInfo = ScrapInfo(
                        id = it.vodId,
                        scrapType = ContentKind.VOD,
                        isScrap = it.isScrap
                    )
                    // The VOD tag lets ScrapEvent collectors that filter on scrapType, such as
                    // launchScrapToggles, accept this event.
                    activityViewModel.postEvent(UiEvent.ScrapEvent(scrapInfo))
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    private fun CoroutineScope.launchRefreshEvents() = launch {
        activityViewModel.getEventEmitter().events.filterIsInstance<UiEvent.RefreshEvent>()
            .collectLatest {
                // Refresh events for other content types are ignored.
                if (it.eventType == FeedContentType.VOD) {
                    vodAdapter.refresh()
                }
            }
    }

    private fun CoroutineScope.launchSortEvents() = launch {
        activityViewModel.getEventEmitter().events.filterIsInstance<UiEvent.VodCountEvent>().collectLatest {
            // Under CREATED_AT, the new counts are patched into the loaded items. Any other sort
            // triggers a full reload instead.
            if (vodSort == VodSort.CREATED_AT) {
                vodAdapter.updateVodCount(it.vodCountInfo)
            } else {
                vodAdapter.refresh()
            }
        }
    }

    private fun CoroutineScope.launchScrapToggles() = launch {
        activityViewModel.getEventEmitter().events.filterIsInstance<UiEvent.ScrapEvent>().collectLatest {
            // Scrap events for other content kinds leave this list untouched.
            if (it.scrapInfo.scrapType == ContentKind.VOD) {
                vodAdapter.updateScrapState(it.scrapInfo)
            }
        }
    }
}
