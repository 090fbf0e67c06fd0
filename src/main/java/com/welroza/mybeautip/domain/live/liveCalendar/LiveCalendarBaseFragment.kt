/*
 * A base fragment for live calendar screens, where subclasses only supply the view binding.
 * onViewCreated builds a LiveAdapter whose click actions lead to a toast, navigation to the
 * stream, the influencer dialog or an alarm request. Alarm results from the fragment-scoped
 * LiveCalendarViewModel are toasted and re-posted on the activity-scoped MainActivityViewModel
 * emitter. Alarm, count and refresh events from that emitter are then applied to the adapter. The
 * adapter must be created before any collector starts, and the binding is usable only between
 * onCreateView and onDestroyView.
 */
package com.welroza.mybeautip.domain.live.liveCalendar

import address.search.FeedContentType
import address.search.UiEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.live2.LiveAdapter
import com.welroza.mybeautip.domain.live.LiveAction
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.entity.LiveStatus
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.ScreenTrackingFragment
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import com.welroza.mybeautip.util.navigateToLiveStream
import com.welroza.mybeautip.util.requireLogin
import com.welroza.mybeautip.util.showInfluencerDialogOrDefault
import com.welroza.mybeautip.util.showLiveAlarmToast
import com.welroza.mybeautip.util.showToastResource
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

abstract class LiveCalendarBaseFragment<VB : ViewBinding> : ScreenTrackingFragment() {

    private var _binding: VB? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!
    /**
     * Assigned in setupAdapter; the collectors call updateAlarm, updateCount and refresh on it, so
     * it must be set before they run.
     */
    lateinit var liveCalendarAdapter: LiveAdapter

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    val liveCalendarViewModel by viewModels<LiveCalendarViewModel>()
    /**
     * Scoped to the host activity, so events posted here are also seen by other fragments sharing
     * that activity.
     */
    val activityViewModel by activityViewModels<MainActivityViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the reference lets the view hierarchy be freed while the fragment instance
        // survives, for example on the back stack.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first, because observe and collectLifecycle start collectors that use
        // liveCalendarAdapter.
        setupAdapter()
        observe()
        collectLifecycle()
    }

    private fun setupAdapter() {
        liveCalendarAdapter = LiveAdapter { liveAction ->
            when (liveAction) {
                is LiveAction.LiveStream -> {
                    when (liveAction.live.status) {
                        // A cancelled live only shows a toast and never opens the stream.
                        LiveStatus.CANCEL -> {
                            showToastResource(R.string.liveCanceled)
                        }
                        else -> {
                            navigateToLiveStream(liveAction.live.id)
                        }
                    }
                }

                is LiveAction.LiveSetting -> {
                    showInfluencerDialogOrDefault(liveAction.live)
                }

                is LiveAction.LiveAlarm2 -> {
                    // setAlarm runs only when requireLogin returns true.
                    if (requireLogin(this@LiveCalendarBaseFragment)) {
                        liveCalendarViewModel.setAlarm(liveAction.liveId, liveAction.isAlarm)
                    }
                }

                else -> {}
            }
        }
    }

    private suspend fun collectCalendarActions() {
        // collectLatest cancels handling of an earlier action if a newer one arrives before it
        // finishes.
        liveCalendarViewModel.events.collectLatest { action ->
            when (action) {
                is LiveCalendarViewModel.Action.UpdateAlarm -> {
                    showLiveAlarmToast(action.liveAlarm.isNotifyNeeded)
                    // The adapter is not updated here directly; collectAlarmEvents receives this
                    // same event from the shared emitter and applies it.
                    activityViewModel.postEvent(UiEvent.LiveAlarmEvent(action.liveAlarm))
                }
                else -> {}
            }
        }
    }

    private suspend fun collectAlarmEvents() {
        activityViewModel.getEventEmitter().events.filterIsInstance<UiEvent.LiveAlarmEvent>().collectLatest { event ->
            liveCalendarAdapter.updateAlarm(event.liveAlarm)
        }
    }

    private suspend fun collectCountEvents() {
        activityViewModel.getEventEmitter().events.filterIsInstance<UiEvent.LiveCountEvent>().collectLatest { event ->
            liveCalendarAdapter.updateCount(event.liveCountInfo)
        }
    }

    private suspend fun collectRefreshEvents() {
        activityViewModel.getEventEmitter().events.filterIsInstance<UiEvent.RefreshEvent>().collectLatest { event ->
            if (event.eventType == FeedContentType.LIVE) {
                liveCalendarAdapter.refresh()
            }
        }
    }

    private fun observe() {
        launchOnViewLifecycleOrDefault {
            // Runs the calendar action collector in its own child coroutine.
            launch { collectCalendarActions() }
        }
    }

    // Shared activity events are collected on the fragment's view lifecycle
    private fun collectLifecycle() {
        viewLifecycleOwner.lifecycleScope.launch {
            // These collectors start at CREATED and stop when the view is destroyed, so they
            // do not keep running while the view is gone.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch { collectRefreshEvents() }
                launch { collectAlarmEvents() }
                launch { collectCountEvents() }
            }
        }
    }
}
