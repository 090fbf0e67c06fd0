/*
 * Hosts the feed screen, a Compose tree inside a view-binding layout, and opens feed detail from
 * taps, dynamic links and notification links. Tap and login callbacks passed into the Compose tree
 * run fragment-scoped helpers. In onCreate it starts listening for refresh events on the emitter
 * shared through the activity view model. Once the view exists it wires shortcut buttons and the
 * link handlers, and loads categories only when the fragment-scoped view model has none yet.
 */
package com.welroza.mybeautip.domain.feed

import address.search.FeedContentType
import address.search.ThemeMode
import address.search.UiEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.FeedBinding
import app.feed.filter.BaseHiltFragment
import app.feed.filter.FeedMain
import app.theme.ApplyTheme
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.entity.firstNotificationLink
import com.welroza.mybeautip.util.checkLogin
import com.welroza.mybeautip.util.handleDynamicLinkShare
import com.welroza.mybeautip.util.handleNotificationLinks
import com.welroza.mybeautip.util.initShortcutButtons
import com.welroza.mybeautip.util.navigateToFeedDetail
import com.welroza.mybeautip.util.openFeedDetail
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * Shares MainActivityViewModel with the host activity, so both see the same event emitter;
 * feedViewModel is scoped to this fragment.
 */
class FeedFragment : BaseHiltFragment<FeedBinding>() {
    private val activityViewModel: MainActivityViewModel by activityViewModels()
    private val feedViewModel: FeedViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started in onCreate, not onViewCreated, so one collector exists per fragment instance;
        // repeatOnLifecycle(CREATED) cancels it when the fragment is destroyed.
        collectOnCreated()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initShortcutButtons(binding.layoutShortcut)
        observeNotificationLinks()
        observeDynamicLinks()

        // The fragment-scoped view model outlives view recreation, so returning from the back
        // stack with categories already present skips reloading; an empty list triggers another
        // load.
        if (feedViewModel.goodsCategories.isEmpty()) feedViewModel.loadCategories()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FeedBinding =
        FeedBinding.inflate(inflater, container, false).apply {
            // Ties the composition to the fragment view's lifecycle, so it is disposed when the
            // view is destroyed even though the fragment itself stays alive.
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            composeView.setContent {
                ApplyTheme {
                    // The callbacks name this@FeedFragment because inside apply the receiver is
                    // the binding.
                    FeedMain(
                        model = feedViewModel,
                        onMoveFeed = { id, isCommentClick ->
                            openFeedDetail(this@FeedFragment, id, isCommentClick)
                        },
                        isLogin = { checkLogin(this@FeedFragment) },
                        activityViewModel = activityViewModel
                    )
                }
            }
        }

    /**
     * The getter returns a constant, so the base fragment always gets light mode.
     */
    override val themeMode: ThemeMode get() = ThemeMode.LIGHT

    private fun observeDynamicLinks() {
        handleDynamicLinkShare(this) { data ->
            if (data.resourceType == "feed") {
                // Only "feed" resources navigate; an id such as "42" opens feed 42, while "abc"
                // gives null from toLongOrNull and does nothing.
                data.resourceId.toLongOrNull()?.let { navigateToFeedDetail(this@FeedFragment, it) }
            }
        }
    }

    private fun observeNotificationLinks() {
        handleNotificationLinks(this@FeedFragment) { data ->
            data.firstNotificationLink()?.parameter?.let {
                navigateToFeedDetail(this@FeedFragment, it.toLong())
            }
        }
    }

    private fun collectOnCreated() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch { collectFeedItems() }
            }
        }
    }

    private suspend fun collectFeedItems() {
        // Only RefreshEvent instances pass; collectLatest cancels handling of an earlier event
        // when a newer one arrives.
        activityViewModel.getEventEmitter().events.filterIsInstance<UiEvent.RefreshEvent>()
            .collectLatest { event ->
                when (event.eventType) {
                    FeedContentType.FEED -> { // 이 Fragment와 관련된 이벤트
                    }
                    else -> {
                        // 다른 이벤트는 무시
                    }
                }
            }
    }
}
