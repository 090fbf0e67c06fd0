/*
 * Hosts two tabbed pages (live and VOD) in a view pager, with a back button and a floating live
 * button shown only to streamers. The streamer flag is read from the arguments in onCreate, and
 * onViewCreated then wires the back button, the tabs, the floating button and a listener for
 * scroll results. Child pages publish their list scroll state under "scroll_state" through this
 * fragment's child fragment manager, and that state hides the button while a list is dragged and
 * shows it again when the list is idle.
 */
package com.welroza.mybeautip.domain.myPage.broadcastHistory

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.applyTabMargins
import com.welroza.mybeautip.util.showInfluencerDialogOrDefault
import app.binding.BroadcastHistoryBinding
import app.binding.CommonTabBinding
import app.pager.BaseFragment
import app.pager.BroadcastPagerAdapter

class BroadcastHistoryMainFragment : BaseFragment() {
    /**
     * Built in setupFloatingButton and started by every call to updateFloatingButton, so it must
     * be assigned before any scroll result is handled.
     */
    private lateinit var floatingButtonAnim: ObjectAnimator
    private var isStreamer: Boolean = false

    private val binding by viewBinding(BroadcastHistoryBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to false when there are no arguments or the key is absent, which keeps the
        // floating button gone.
        isStreamer = arguments?.getBoolean("isStreamer", false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_broadcast_history_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupBackButton()
        setupTabs()
        setupFloatingButton()
        registerScrollListener()
    }

    private fun setupFloatingButton() {
        binding.ivLive.setOnClickListener { showInfluencerDialogOrDefault() }
        // Fades alpha from 0 to 1 over 150 ms, so each start replays the fade from fully
        // transparent.
        floatingButtonAnim = ObjectAnimator.ofFloat(binding.ivLive, "alpha", 0f, 1f).apply {
            duration = 150
        }
        // Sets the initial state: shown for streamers, gone for everyone else.
        updateFloatingButton(isStreamer)
    }

    // Child pages report their list scroll state so the floating button can hide while dragging.
    private fun registerScrollListener() {
        // Scoped to the view lifecycle, so the listener is removed when the view is destroyed and
        // registered again when a new view is created.
        childFragmentManager.setFragmentResultListener(
            "scroll_state",
            viewLifecycleOwner
        ) { _, bundle ->
            when (bundle.getInt("scroll_state")) {
                // Dragging hides the button and idle shows it; settling falls to the else branch,
                // so the button stays hidden until the list stops.
                RecyclerView.SCROLL_STATE_DRAGGING -> updateFloatingButton(false)
                RecyclerView.SCROLL_STATE_IDLE -> updateFloatingButton(true)
                else -> Unit
            }
        }
    }

    private fun setupTabs() {
        // The adapter must be set before the mediator attaches, because TabLayoutMediator.attach
        // throws if the ViewPager2 has no adapter yet.
        setupViewPager()
        TabLayoutMediator(
            binding.tlBroadcastHistory,
            binding.vpBroadcastHistory
        ) { tab, position ->
            val tabBinding = CommonTabBinding.inflate(
                LayoutInflater.from(context),
                binding.tlBroadcastHistory,
                false
            )

            // Position 0 is labelled live and every other position is labelled VOD; with two
            // pages, that means only position 1.
            tabBinding.labelText.text =
                if (position == 0) getString(R.string.live) else getString(R.string.vod)
            tab.customView = tabBinding.root
        }.also { tabLayoutMediator ->
            tabLayoutMediator.attach()
        }

        // Runs after attach, so the margins apply to the tabs the mediator has just created.
        binding.tlBroadcastHistory.applyTabMargins()
    }

    private fun setupBackButton() {
        binding.ivBack.setOnClickListener { findNavController().navigateUp() }
    }

    private fun setupViewPager() {
        binding.vpBroadcastHistory.adapter =
            BroadcastPagerAdapter(
                fragmentManager = childFragmentManager,
                pageCount = 2,
                lifecycle = viewLifecycleOwner.lifecycle
            )
    }

    private fun updateFloatingButton(isVisibleState: Boolean) {
        // For non-streamers the requested state is ignored and the button is always gone; for
        // streamers the fade starts even when the button is being hidden.
        if (isStreamer) {
            binding.ivLive.isVisible = isVisibleState
            floatingButtonAnim.start()
        } else {
            binding.ivLive.isGone = true
        }
    }
}
