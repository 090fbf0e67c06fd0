/*
 * Shows the store screen as a Compose tab row over a horizontal pager with one page per
 * StoreTabType constant: page 0 is the today view, page 1 pre-orders and every higher index the
 * event list. The opening tab comes from the "storeTab" argument read in onCreate, and it is used
 * only when the pager state is first remembered. Taps inside the pages lead to goods details,
 * categories, placards and events, mostly through the host nav controller. Once the view exists,
 * notification links and dynamic links are also routed to goods details.
 */
package com.welroza.mybeautip.domain.store

import address.search.ThemeMode
import address.search.findHostNavController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Divider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.binding.StoreMainBinding
import app.oblerex.SectionDivider
import app.oblerex.CustomScrollableTabRow
import app.preorder.PreOrder
import app.store.ui.StoreEventMain
import app.theme.ApplyTheme
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.domain.store.today.StoreTodayMain
import com.welroza.mybeautip.models.dto.StoreTabType
import com.welroza.mybeautip.models.entity.Event
import com.welroza.mybeautip.models.entity.GoodsCategory
import com.welroza.mybeautip.models.entity.Placard
import com.welroza.mybeautip.models.entity.firstNotificationLink
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.checkLogin
import com.welroza.mybeautip.util.handleDynamicLinkShare
import com.welroza.mybeautip.util.handleNotificationLinks
import com.welroza.mybeautip.util.initShortcutButtons
import com.welroza.mybeautip.util.navigateByLinkType
import com.welroza.mybeautip.util.navigateByNotificationType
import com.welroza.mybeautip.util.navigateToGoodsDetail
import goods.BaseBindingFragment
import kotlinx.coroutines.launch

class StoreMainFragment : BaseBindingFragment<StoreMainBinding>() {

    /**
     * Shared with the activity, so the today and pre-order pages read the same
     * MainActivityViewModel instance.
     */
    private val activityViewModel: MainActivityViewModel by activityViewModels()
    /**
     * Used only as the pager's initial page through its ordinal, so changing it after the first
     * composition does not move the pager.
     */
    private var tabType: StoreTabType = StoreTabType.TODAY

    /**
     * The event id travels under the key "eventId", and navigation goes through the host
     * controller rather than this fragment's own controller.
     */
    private fun navigateToEvent(event: Event) {
        val bundle = bundleOf("eventId" to event.id)
        findHostNavController().navigate(
            R.id.action_mainFragment_to_storeEventWebFragment,
            bundle
        )
    }

    private fun navigateToGoodsCategory(category: GoodsCategory) {
        val bundle = bundleOf("goodsCategory" to category)
        findHostNavController().navigate(R.id.action_global_categoryGoodsFragment, bundle)
    }

    /**
     * A placard with a null or empty parameter navigates by link type alone on this fragment's
     * controller; otherwise the link type and parameter go to the host controller.
     */
    private fun navigateToPlacard(placard: Placard) {
        with(placard.placardLink) {
            if (parameter.isNullOrEmpty()) {
                findNavController().navigateByLinkType(linkType)
            } else {
                navigateByNotificationType(findHostNavController(), linkType, parameter)
            }
        }
    }

    /**
     * Only the first notification link counts, and its parameter is taken as a goods id; nothing
     * happens when there is no link or it has no parameter.
     */
    private fun observeNotificationLinks() = with(this@StoreMainFragment) {
        handleNotificationLinks { links ->
            links.firstNotificationLink()?.parameter?.let { goodsId ->
                navigateToGoodsDetail(goodsId.toLong())
            }
        }
    }

    /**
     * Only the "product" resource type is handled, and an id that does not parse as a Long is
     * ignored through toLongOrNull; any other type does nothing.
     */
    private fun observeDynamicLinks() = with(this@StoreMainFragment) {
        this.handleDynamicLinkShare {
            when (it.resourceType) {
                "product" -> it.resourceId.toLongOrNull()?.let { id -> navigateToGoodsDetail(id) }
            }
        }
    }

    override fun initialize() {
    }

    override fun getStatusBarStyle() = ThemeMode.LIGHT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key fall back to TODAY, so by default the pager opens on
        // page 0.
        tabType = arguments?.getParcelable("storeTab") ?: StoreTabType.TODAY
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The shortcut buttons are set up and both link observers are registered every time a
            // view is created, after the binding exists.
            initShortcutButtons(shortcut)
            observeNotificationLinks()
            observeDynamicLinks()
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): StoreMainBinding {
        return StoreMainBinding.inflate(inflater, container, false).also {
            it.store.apply {
                // The composition is disposed together with the view tree's lifecycle, so it does
                // not outlive the fragment's view.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    ApplyTheme {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            val coroutineScope = rememberCoroutineScope()
                            // The page count equals the number of enum constants and the start
                            // page is the ordinal, so the enum order must match the page branches
                            // below. For example, a tab with ordinal 1 opens on the pre-order
                            // page.
                            val pagerState = rememberPagerState(tabType.ordinal) { StoreTabType.values().size }

                            // Each label comes from its enum constant's string resource, so a
                            // tab's index equals that constant's ordinal.
                            StoreTabType.values()
                                .map { stringResource(id = it.label) }
                                .also {
                                    // selectedTab follows pagerState.currentPage, so the highlight
                                    // also moves when the user swipes, not only when a tab is
                                    // tapped.
                                    CustomScrollableTabRow(
                                        tabs = it,
                                        selectedTab = pagerState.currentPage,
                                    ) { tabIndex ->
                                        coroutineScope.launch {
                                            pagerState.animateScrollToPage(tabIndex)
                                        }
                                    }
                                }
                            // divider
                            Divider(color = colorResource(id = R.color.color_c8c8c8))
                            // The weight lets the pager take all the height left below the tab row
                            // and divider.
                            HorizontalPager(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f),
                                state = pagerState
                            ) { page ->
                                when (page) {
                                    0 -> {
                                        StoreTodayMain(
                                            activityViewModel = activityViewModel,
                                            onMovePlacard = { placard -> navigateToPlacard(placard) },
                                            onMoveCategory = { category -> navigateToGoodsCategory(category) },
                                            onMovePreOrder = {
                                                coroutineScope.launch {
                                                    // The pre-order shortcut on the today page scrolls
                                                    // the pager to page 1 instead of navigating away.
                                                    pagerState.animateScrollToPage(1)
                                                }
                                            },
                                            isLogin = { checkLogin() },
                                            onSelectGoods = { goods -> navigateToGoodsDetail(goods.id) },
                                        )
                                    }
                                    // Page 1 is the pre-order list, topped by a section divider.
                                    1 -> {
                                        Column(
                                            verticalArrangement = Arrangement.Top,
                                            horizontalAlignment = Alignment.Start
                                        ) {
                                            SectionDivider()
                                            PreOrder(
                                                activityViewModel = activityViewModel,
                                                onSelectGoods = { goods -> navigateToGoodsDetail(goods.id) },
                                                isLogin = { checkLogin() }
                                            )
                                        }
                                    }
                                    else -> {
                                        // Every index from 2 up falls here and shows the event
                                        // list.
                                        Column(
                                            verticalArrangement = Arrangement.Top,
                                            horizontalAlignment = Alignment.Start
                                        ) {
                                            SectionDivider()
                                            StoreEventMain(
                                                onItemClick = { event -> navigateToEvent(event) }
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
