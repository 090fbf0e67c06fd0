/*
 * Hosts the home screen as a three-page Compose horizontal pager that opens on its middle page,
 * where HomeMain is rendered; the two outer pages show only placeholder text. Clicks inside
 * HomeMain come back through callbacks that this fragment turns into navigation calls. UI events
 * published on the activity-scoped view model's event bus are collected here and mapped to reload
 * calls on the fragment-scoped HomeViewModel. Most collectors start in onCreate and follow the
 * fragment lifecycle, while the ResetEvent collector starts in onViewCreated through
 * launchOnViewLifecycle.
 */
package com.welroza.mybeautip.domain.home.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.welroza.mybeautip.domain.home.HomeMain
import com.welroza.mybeautip.domain.home.HomeViewModel
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.entity.Placard
import com.welroza.mybeautip.models.entity.Video
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.checkLogin
import com.welroza.mybeautip.util.initShortcutButtons
import com.welroza.mybeautip.util.launchOnViewLifecycle
import com.welroza.mybeautip.util.navigateByLinkType
import com.welroza.mybeautip.util.navigateByNotificationType
import com.welroza.mybeautip.util.navigateToFeedDetail
import com.welroza.mybeautip.util.navigateToGoodsDetail
import com.welroza.mybeautip.util.showAdditionalInfoDialog
import address.search.ContentKind
import address.search.ThemeMode
import address.search.UiEvent
import address.search.findHostNavController
import address.search.findNavController as findRootNavController
import app.binding.HomeMainBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import app.theme.ApplyTheme

class HomeMainFragment : HomeMainFragmentBase<HomeMainBinding>() {
    /**
     * Scoped to this fragment, while activityViewModel is shared with the host activity and so
     * also carries its eventBus to other screens of that activity.
     */
    val homeViewModel: HomeViewModel by viewModels()
    private val activityViewModel: MainActivityViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started in onCreate rather than onViewCreated, so these collectors stay tied to the
        // fragment's lifecycle instead of its view's.
        startViewModelCollectors()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inside with, this is the shortcut layout, so the fragment must be named with the
        // qualified this to call initShortcutButtons on it.
        with(binding.layoutShortcut) {
            this@HomeMainFragment.initShortcutButtons(this)
        }
        observe()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HomeMainBinding {
        return HomeMainBinding.inflate(inflater, container, false).apply {
            cvHome.apply {
                // Disposes the composition when the view tree's lifecycle owner is destroyed, so
                // the pager's state goes away together with the fragment's view.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    ApplyTheme {
                        val pageCount = 3
                        // Integer division gives 3 / 2 = 1, so the pager opens on page 1, the
                        // HomeMain page, with one page to swipe to on each side.
                        val pagerState =
                            rememberPagerState(initialPage = pageCount / 2, pageCount = { pageCount })

                        HorizontalPager(modifier = Modifier.fillMaxSize(), state = pagerState) { page ->
                            when (page) {
                                // Pages 0 and 2 (the else branch) are placeholder text only.
                                0 -> {
                                    Text(
                                        text = "HomeContents fragment",
                                        modifier = Modifier.fillMaxSize(),
                                    )
                                }

                                1 -> {
                                    HomeMain(
                                        activityViewModel = activityViewModel,
                                        onFeedClick = { feedId, handleComment ->
                                            feedId?.let {
                                                // A non-null feed id opens that feed's detail;
                                                // handleComment is passed through unchanged.
                                                navigateToFeedDetail(
                                                    this@HomeMainFragment,
                                                    it,
                                                    handleComment
                                                )
                                            } ?: run {
                                                // With a null feed id, the general feed screen opens
                                                // instead through the global action.
                                                navigateToFeed()
                                            }
                                        },
                                        onVideoClick = { video, ids, handleComment ->
                                            openVideoList(
                                                video,
                                                ids,
                                                handleComment
                                            )
                                        },
                                        onLogin = { checkLogin(this@HomeMainFragment) },
                                        onPlacardClick = { placard -> openPlacardLink(placard) },
                                        onGoodsClick = { goodsId ->
                                            this@HomeMainFragment.navigateToGoodsDetail(
                                                goodsId
                                            )
                                        },
                                        onShowAdditionalInfoDialog = {
                                            this@HomeMainFragment.showAdditionalInfoDialog()
                                        }
                                    )
                                }

                                else -> {
                                    Text(
                                        text = "HomePersonalize fragment",
                                        modifier = Modifier.fillMaxSize(),
                                    )
                                }
                            }

                        }

                    }
                }
            }
        }
    }

    override val themeMode: ThemeMode
        get() = ThemeMode.LIGHT

    /**
     * Each collector gets its own child coroutine because collectLatest suspends for as long as
     * the flow is collected, so running them one after another would stall all but the first.
     * repeatOnLifecycle with CREATED keeps them running from creation until the fragment is
     * destroyed and restarts them if it is created again.
     */
    private fun startViewModelCollectors() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch { awaitFeedNavigation() }
                launch { awaitVideoNavigation() }
                launch { awaitScrapChange() }
                launch { awaitFeedSwitch() }
                launch { awaitWishlistUpdate() }
            }
        }
    }

    private fun observe() {
        // Only the ResetEvent collector is started here, tied to the view lifecycle at the CREATED
        // state.
        launchOnViewLifecycle(this, Lifecycle.State.CREATED){
            launch { awaitLiveStart() }
        }
    }

    private suspend fun awaitFeedNavigation() {
        // Feed like events reload the secondary feed; collectLatest cancels a still-running block
        // when a newer event arrives.
        activityViewModel.eventBus.flow.filterIsInstance<UiEvent.FeedLikeEvent>()
            .collectLatest {
                homeViewModel.reloadSecondaryFeed()
            }
    }

    private suspend fun awaitWishlistUpdate() {
        // ConsumedEvent is the event that triggers the concern state reload.
        activityViewModel.eventBus.flow.filterIsInstance<UiEvent.ConsumedEvent>()
            .collectLatest {
                homeViewModel.reloadConcernState()
            }
    }

    private suspend fun awaitScrapChange() {
        activityViewModel.eventBus.flow.filterIsInstance<UiEvent.ScrapEvent>()
            .collectLatest {
                // Only two scrap types cause a reload: products for GENERAL_PRODUCT and the
                // personalized section for VIDEO. Every other type is ignored.
                when (it.scrapInfo.scrapType) {
                    ContentKind.GENERAL_PRODUCT -> homeViewModel.reloadProducts()
                    ContentKind.VIDEO -> homeViewModel.reloadPersonalized()
                    else -> Unit
                }
            }
    }

    private suspend fun awaitVideoNavigation() {
        activityViewModel.eventBus.flow.filterIsInstance<UiEvent.VideoCountEvent>()
            .collectLatest {
                // VideoCountEvent causes the same personalized reload as a VIDEO scrap.
                homeViewModel.reloadPersonalized()
            }
    }

    private suspend fun awaitLiveStart() {
        activityViewModel.eventBus.flow.filterIsInstance<UiEvent.ResetEvent>()
            .collectLatest {
                // A ResetEvent reports a personalize change with the value true.
                homeViewModel.onPersonalizeChanged(true)
            }
    }

    private suspend fun awaitFeedSwitch() {
        activityViewModel.eventBus.flow.filterIsInstance<UiEvent.CommentEvent>()
            .collectLatest {
                // Comment events lead to the same secondary feed reload as like events.
                homeViewModel.reloadSecondaryFeed()
            }
    }

    private fun navigateToFeed() {
        // Uses the findNavController imported from address.search under an alias, not the androidx
        // fragment version called in openPlacardLink.
        findRootNavController().navigate(R.id.action_global_feedFragment)
    }

    private fun openPlacardLink(placard: Placard) {
        // The choice depends on the link parameter. If it is null or "", only the link type is
        // used, on this fragment's nav controller. If it is, for example, "42", the host nav
        // controller navigates by notification type with that parameter.
        placard.placardLink.let { placardLink ->
            if (placardLink.parameter.isNullOrEmpty()) findNavController().navigateByLinkType(
                placardLink.linkType) else
                navigateByNotificationType(findHostNavController(),
                    placardLink.linkType,
                    placardLink.parameter)
        }
    }

    private fun openVideoList(video: Video, ids: List<*>, handleComment: Boolean) {
        // The video list receives the tapped video's id, its createdAt as the cursor, the ids it
        // came from as previousVideoList, a fixed state "MAIN_VIDEO" and the comment flag.
        val args = bundleOf(
            "videoId" to video.id, "videoState" to "MAIN_VIDEO", "cursor" to video.createdAt, "previousVideoList" to ids,
            "comment" to handleComment
        )
        // Navigation goes through the host nav controller, because the action is defined from the
        // main fragment.
        findHostNavController().navigate(R.id.action_mainFragment_to_videoListFragment, args)
    }
}
