/*
 * Shows the live tab: a swipe-to-refresh list of live streams and replays fed by LiveViewModel,
 * plus a floating button that appears only while broadcastingFlow reports true. Collectors started
 * in onCreate run while the fragment is at least CREATED, even without a view, and apply follow,
 * scrap, alarm, login and broadcasting changes to the view model. Collectors started in
 * onViewCreated run with the view: they feed the adapter and react to update and refresh events.
 * Row taps go through the adapter callback to navigation or to the parent-scoped calendar and
 * replay view models, whose results are posted back as app-wide events through the activity view
 * model.
 */
package com.welroza.mybeautip.domain.live

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welroza.mybeautip.domain.live.liveCalendar.LiveCalendarViewModel
import com.welroza.mybeautip.domain.live.vod.VodViewModel
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.dto.ScrapInfo
import com.welroza.mybeautip.models.entity.firstNotificationLink
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.SessionManager
import com.welroza.mybeautip.util.checkLogin
import com.welroza.mybeautip.util.clearNotificationExtras
import com.welroza.mybeautip.util.handleDynamicLinkShare
import com.welroza.mybeautip.util.handleNotificationLinks
import com.welroza.mybeautip.util.initShortcutButtons
import com.welroza.mybeautip.util.launchOnViewLifecycle
import com.welroza.mybeautip.util.navigateToLiveStream
import com.welroza.mybeautip.util.navigateToProduct
import com.welroza.mybeautip.util.navigateToVodStream
import com.welroza.mybeautip.util.requireLogin
import com.welroza.mybeautip.util.showInfluencerDialog
import com.welroza.mybeautip.util.showLiveAlarmToast
import address.search.ContentKind
import address.search.PauseOnScrollListener
import address.search.ThemeMode
import address.search.UiEvent
import address.search.anchorSmoothScrollToPosition
import address.search.findHostNavController
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import app.binding.LiveFragmentBinding

class LiveFragment : LiveFragmentBase<LiveFragmentBinding>() {

    /**
     * Scoped to this fragment, so the list state lives as long as this fragment does.
     */
    val liveViewModel by viewModels<LiveViewModel>()

    /**
     * Shared with the parent fragment and its other children, so calendar alarm state is shared
     * across them. requireParentFragment() throws if this fragment is not nested in another
     * fragment. This screen's own (injecting) factory makes it: the parent, the tabs' nav host,
     * has none that knows the app's view models.
     */
    private val liveCalendarViewModel by viewModels<LiveCalendarViewModel>({ requireParentFragment() }, factoryProducer = { defaultViewModelProviderFactory })

    /**
     * Scoped to the parent like the calendar view model. Scrap results come back through
     * collectVodEvents, not through a return value.
     */
    private val vodViewModel by viewModels<VodViewModel>({ requireParentFragment() }, factoryProducer = { defaultViewModelProviderFactory })

    private val activityViewModel by activityViewModels<MainActivityViewModel>()

    internal lateinit var liveAdapter: LiveAdapter

    /**
     * Last value from broadcastingFlow. It is false until the first emission, and it gates every
     * call to updateFloatingButton.
     */
    private var floatingButtonEnabled: Boolean = false

    /**
     * Rebuilt for each view in setupFloatingButton. collectBroadcastingState can run before any
     * view exists, so it checks whether this is initialized.
     */
    private lateinit var floatingButtonAnim: ObjectAnimator

    // Shows the floating button when scrolling stops and hides it while dragging
    override val scrollListener: RecyclerView.OnScrollListener =
        PauseOnScrollListener(null, object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> updateFloatingButton(true)
                    RecyclerView.SCROLL_STATE_DRAGGING -> updateFloatingButton(false)
                }
            }
        })

    /** Actions */

    private fun onPermissionDenied(requestKey: String, result: Bundle) {
        // A denial reported by a child fragment reloads the member.
        liveViewModel.loadMember()
    }

    private fun onRefresh() {
        liveViewModel.loadLiveStreams()
        // The spinner is turned off at once rather than when the load completes.
        binding.srlLive.isRefreshing = false
    }

    private fun onFloatingButtonClick(v: View) {
        showInfluencerDialog()
    }

    /**
     * When enabled, visible picks VISIBLE or GONE, and the 0 to 1 alpha fade replays on each call,
     * even when hiding. When disabled, the button stays GONE whatever visible is. For example,
     * while broadcasting, a drag hides the button and the next idle state shows it with a 150 ms
     * fade.
     */
    private fun updateFloatingButton(visible: Boolean) {
        if (floatingButtonEnabled) {
            binding.ivLive.visibility = if (visible) View.VISIBLE else View.GONE
            floatingButtonAnim.start()
        } else {
            binding.ivLive.visibility = View.GONE
        }
    }

    private fun navigateToLiveCalendar() {
        findHostNavController().navigate(R.id.action_mainFragment_to_liveCalendarMainFragment)
    }

    private fun navigateToVod() {
        findHostNavController().navigate(R.id.action_mainFragment_to_vodMainFragment)
    }

    override fun scrollToTop() {
        binding.rvLive.anchorSmoothScrollToPosition(0)
    }

    /** Collect */

    private suspend fun awaitLiveState() {
        // Reacts only to LiveUpdatedEvent from the shared activity event stream and reloads the
        // whole list.
        activityViewModel.getEventEmitter().events
            .filterIsInstance<UiEvent.LiveUpdatedEvent>()
            .collectLatest {
                liveViewModel.loadLiveStreams()
            }
    }

    private suspend fun collectBroadcastingState() {
        liveViewModel.broadcastingFlow.collectLatest { b ->
            floatingButtonEnabled = b
            // Broadcasting state can arrive before a view exists or after it is destroyed. The
            // flag is still stored, and setupFloatingButton applies it later.
            if (view != null && ::floatingButtonAnim.isInitialized) {
                updateFloatingButton(floatingButtonEnabled)
            }
        }
    }

    private suspend fun collectCalendarEvents() {
        // A finished alarm change shows a toast and is posted again as a LiveAlarmEvent, so
        // awaitLiveAlert here and any other listener can apply it.
        liveCalendarViewModel.events.collectLatest { action ->
            when (action) {
                is LiveCalendarViewModel.Action.UpdateAlarm -> {
                    showLiveAlarmToast(action.liveAlarm.isNotifyNeeded)
                    activityViewModel.postEvent(UiEvent.LiveAlarmEvent(action.liveAlarm))
                }
                else -> {}
            }
        }
    }

    private suspend fun awaitVodState() {
        activityViewModel.getEventEmitter().events
            .filterIsInstance<UiEvent.VodUpdatedEvent>()
            .collectLatest {
                liveViewModel.loadLiveStreams()
            }
    }

    private suspend fun collectVodEvents() {
        // A replay scrap result is posted again as a ScrapEvent of kind VOD. awaitScrapState then
        // applies it to this screen's list.
        vodViewModel.events.collectLatest { event ->
            when (event) {
                is VodViewModel.VodUpdate.VodScrapped -> {
                    activityViewModel.postEvent(UiEvent.ScrapEvent(ScrapInfo(event.vodId, ContentKind.VOD, event.isScrap)))
                }
                else -> {}
            }
        }
    }

    private suspend fun awaitFollowState() {
        // Follow changes made on other screens are applied to the rows here.
        activityViewModel.getEventEmitter().events
            .filterIsInstance<UiEvent.FollowEvent>()
            .collectLatest { event ->
                liveViewModel.updateFollow(event.followInfo)
            }
    }

    private suspend fun awaitScrapState() {
        activityViewModel.getEventEmitter().events
            .filterIsInstance<UiEvent.ScrapEvent>()
            .collectLatest { event ->
                liveViewModel.updateScrap(event.scrapInfo)
            }
    }

    private suspend fun awaitLiveAlert() {
        activityViewModel.getEventEmitter().events
            .filterIsInstance<UiEvent.LiveAlarmEvent>()
            .collectLatest { event ->
                liveViewModel.updateLiveAlarm(event.liveAlarm)
                // The rows hold the same lives; the list is drawn again so the bell shows the change.
                liveAdapter.updateLiveAlarm(event.liveAlarm)
            }
    }

    /**
     * After a login the member is loaded again, so login-dependent state refreshes.
     */
    private suspend fun awaitLoginState() {
        activityViewModel.getEventEmitter().events
            .filterIsInstance<UiEvent.LoginEvent>()
            .collectLatest {
                liveViewModel.loadMember()
            }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): LiveFragmentBinding =
        LiveFragmentBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Started here instead of in onViewCreated, so these collectors start once per fragment
        // rather than once per view.
        collectFlow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initShortcutButtons(binding.layoutShortcut)

        // The adapter must exist before setupRecyclerView attaches it and before observe submits
        // lists to it.
        setupAdapter()
        setupRefreshListener()
        setupRecyclerView()

        observe()

        registerPermissionListener()

        // Runs after observe and applies whatever broadcasting state has already been stored.
        setupFloatingButton()

        // Link and pending-live handling come last, once the list, listeners and button are ready.
        handleNotificationLink()
        handleDynamicLink()
        handlePendingLive()
    }

    override fun onResume() {
        super.onResume()

        // Added on resume and removed on pause, so repeated resumes never stack listeners.
        binding.rvLive.addOnScrollListener(scrollListener)
    }

    override fun onPause() {
        super.onPause()

        if (::liveAdapter.isInitialized) {
            // Row scroll positions are saved before leaving. The guard covers a pause that comes
            // before any adapter exists.
            liveAdapter.saveAllScrollStates()
        }
        binding.rvLive.removeOnScrollListener(scrollListener)
    }

    override fun onDestroyView() {
        // liveAdapter is a field that outlives the view. Clearing it here lets the destroyed
        // RecyclerView drop its link to the adapter.
        binding.rvLive.adapter = null
        super.onDestroyView()
    }

    private fun setupAdapter() {
        // A new adapter is built for each view and shares liveViewModel.cache. Setting an alarm
        // needs requireLogin to pass, and scrapping a replay needs checkLogin to pass; otherwise
        // the tap does nothing here.
        liveAdapter = LiveAdapter(liveViewModel.cache) { action ->
            when (action) {
                is LiveAction.LiveNone -> navigateToLiveCalendar()
                is LiveAction.VodNone -> navigateToVod()
                is LiveAction.LiveStream -> navigateToLiveStream(action.live.id)
                is LiveAction.VodStream -> navigateToVodStream(action.vod.id)
                is LiveAction.LiveSetting -> showInfluencerDialog(action.live)
                is LiveAction.LiveAlarm2 -> if (requireLogin()) liveCalendarViewModel.setAlarm(
                    action.liveId,
                    action.isAlarm
                )
                is LiveAction.VodScrap2 -> if (checkLogin()) vodViewModel.updateScrap(action.vodId, action.isScrap)
                is LiveAction.LiveGoodsDetail -> navigateToProduct(action.goodsId)
            }
        }
    }

    private fun observe() {
        launchOnViewLifecycle {
            // Each emission is copied with toList, so the adapter gets a list instance different
            // from the one the view model holds.
            launch { liveViewModel.liveList.collectLatest { liveAdapter.submitList(it.toList()) } }
            launch { awaitLiveState() }
            launch { awaitVodState() }
            // The live and replay screens tell of a change by a refresh event of their kind.
            launch { activityViewModel.getEventEmitter().events.filterIsInstance<UiEvent.RefreshEvent>().collect { collectRefreshEvent()(it) } }
            launch { collectCalendarEvents() }
            launch { collectVodEvents() }
        }
    }

    private fun collectFlow() {
        lifecycleScope.launch {
            // The collectors start once the fragment is created and are cancelled when it is
            // destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch { awaitFollowState() }
                launch { awaitScrapState() }
                launch { awaitLiveAlert() }
                launch { awaitLoginState() }
                launch { collectBroadcastingState() }
            }
        }
    }

    private fun registerPermissionListener() {
        // Listens on the child fragment manager under this key and is tied to the view lifecycle,
        // so it is registered again for each view.
        childFragmentManager.setFragmentResultListener("live_permission_denied", viewLifecycleOwner) { requestKey, result ->
            onPermissionDenied(requestKey, result)
        }
    }

    private fun setupRefreshListener() {
        binding.srlLive.setOnRefreshListener { onRefresh() }
    }

    private fun setupRecyclerView() {
        binding.rvLive.apply {
            adapter = liveAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun setupFloatingButton() {
        binding.ivLive.setOnClickListener { onFloatingButtonClick(it) }
        // A fade from transparent to opaque over 150 ms, replayed by updateFloatingButton.
        floatingButtonAnim = ObjectAnimator.ofFloat(binding.ivLive, "alpha", 0.0f, 1.0f).apply {
            duration = 150L
        }
        // Applies the current broadcasting state to the new view immediately.
        updateFloatingButton(floatingButtonEnabled)
    }

    private fun handleNotificationLink() {
        handleNotificationLinks { notificationLink ->
            clearNotificationExtras()
            // Extras are cleared before parsing, so they are cleared even when there is no link or
            // parameter. A parameter that is not numeric skips navigation.
            notificationLink.firstNotificationLink()?.parameter?.toLongOrNull()?.let { navigateToLiveStream(it) }
        }
    }

    private fun handleDynamicLink() {
        handleDynamicLinkShare {
            // Types other than "live" and "vod" are ignored and leave the extras in place. A
            // non-numeric id skips navigation, but the extras are still cleared.
            when (it.resourceType) {
                "live" -> {
                    it.resourceId.toLongOrNull()?.let { id -> navigateToLiveStream(id) }
                    clearNotificationExtras()
                }
                "vod" -> {
                    it.resourceId.toLongOrNull()?.let { id -> navigateToVodStream(id) }
                    clearNotificationExtras()
                }
            }
        }
    }

    private fun handlePendingLive() {
        // Zero means no live is in progress. Any other id opens that stream directly.
        if (SessionManager.inProgressLiveId != 0L) {
            navigateToLiveStream(SessionManager.inProgressLiveId)
        }
    }

    /**
     * This screen asks for the light status bar style.
     */
    override fun getStatusBarStyle() = ThemeMode.LIGHT
}
