/*
 * Shows one store item's detail screen as Compose UI hosted in a fragment, with the top bar,
 * bottom bar and main content all reading the same GoodsDetailViewModel. In onCreate the item id
 * is read from the arguments, and the view model is asked to load it, linked to the activity-wide
 * view model and told to observeScrap. onCreateView builds the Compose tree, then onViewCreated
 * starts collecting the view model's state so that an error action shows a toast and leaves the
 * screen. Bar and content callbacks lead to navigation, sharing, scrapping or the option sheet,
 * with scrap, buy and payment each gated by checkLogin.
 */
package com.welroza.mybeautip.domain.store.goods

import address.search.findHostNavController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import goodsdetail.GoodsDetailAppbar
import goodsdetail.GoodsDetailBottomBar
import goodsdetail.GoodsDetailMain
import app.goods.detail.HiltGoodsDetailFragment
import app.theme.ApplyTheme
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.domain.store.categoryGoods.CategoryGoodsViewModel
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.checkLogin
import com.welroza.mybeautip.util.clearNotificationExtras
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import com.welroza.mybeautip.util.navigateToFeedDetail
import com.welroza.mybeautip.util.shareDynamicLink
import com.welroza.mybeautip.util.showToastResource
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GoodsDetailFragment : HiltGoodsDetailFragment() {

    /**
     * Stays 0 until readArguments runs, so it must be set before loadGoods or any scrap request
     * uses it.
     */
    private var goodsId: Long = 0

    private val activityViewModel: MainActivityViewModel by activityViewModels()

    private val goodsDetailViewModel: GoodsDetailViewModel by viewModels()

    private val categoryGoodsViewModel: CategoryGoodsViewModel by viewModels()

    private fun readArguments() {
        // Bundle.getLong returns 0 for a missing key, so a missing bundle and a missing key both
        // give 0.
        goodsId = arguments?.getLong("goodsId") ?: 0L
    }

    private fun navigateToMain() =
        findNavController().navigate(R.id.action_goodsDetailFragment_to_mainFragment)

    /**
     * Sends whatever options and goods the view model holds right now; if goods has not loaded
     * yet, the bundle carries null under "goods".
     */
    fun navigateToPayment() {
        val bundle = bundleOf(
            "goodsOrderOption" to goodsDetailViewModel.options,
            "goods" to goodsDetailViewModel.goods
        )
        findNavController().navigate(R.id.action_goodsDetailFragment_to_paymentFragment, bundle)
    }

    /**
     * Without a keyword, a null value is still put under "searchKeyWord". Unlike the other routes,
     * this one goes through the host nav controller.
     */
    fun navigateToSearch(searchKeyword: String? = null) {
        val bundle = bundleOf(
            "searchKeyWord" to searchKeyword
        )
        findHostNavController().navigate(R.id.action_goodsDetailFragment_to_searchFragment, bundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clearNotificationExtras()

        observe()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
        // readArguments must come first so the real id is loaded. Because this runs in onCreate,
        // it happens once per fragment instance, not on every view rebuild.
        goodsDetailViewModel.loadGoods(goodsId)
        goodsDetailViewModel.attachActivityViewModel(activityViewModel)
        goodsDetailViewModel.observeScrap()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition with the fragment's view lifecycle rather than the
            // fragment's own lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ApplyTheme {
                    Scaffold(
                        topBar = {
                            GoodsDetailAppbar(
                                onNavigateUp = { findNavController().navigateUp() },
                                onMainNavigate = { navigateToMain() },
                                onSearch = { navigateToSearch() },
                                onShare = {
                                    goodsDetailViewModel.goods?.let {
                                        // Does nothing until goods has loaded, and falls back to
                                        // name when displayName is null.
                                        this@GoodsDetailFragment.shareDynamicLink(it.id, it.displayName ?: it.name, "product")
                                    }
                                }
                            )
                         },
                        bottomBar = {
                            GoodsDetailBottomBar(
                                onScrap = {
                                    if (checkLogin()) {
                                        // Toggles scrap by sending the opposite of the current
                                        // isScrap, using goodsId from the arguments. It is
                                        // silently skipped if goods or its relation info is
                                        // missing.
                                        goodsDetailViewModel.goods?.requesterRelationInfo?.let {
                                            activityViewModel?.scrapGoods(goodsId, !it.isScrap)
                                        }
                                    }
                                },
                                onBuy = { if (checkLogin()) showOptionSheet() },
                                onPayment = { if (checkLogin()) navigateToPayment() },
                                isLoggedIn = { checkLogin() },
                                goodsDetailViewModel = goodsDetailViewModel
                            )
                        }
                    ) {
                        // Applies the Scaffold's inner padding so the content is laid out clear of
                        // the top and bottom bars.
                        GoodsDetailMain(
                            modifier = Modifier.padding(it),
                            onPostClick = { id, feedType -> navigateToFeedDetail(this@GoodsDetailFragment, id, feedType) },
                            onSearchKeyword = { navigateToSearch(it) },
                            goodsDetailViewModel = goodsDetailViewModel,
                            activityViewModel = activityViewModel
                        )
                    }
                }
            }
        }

    private fun observe() {
        // Started from onViewCreated, so collection follows the view's lifecycle.
        launchOnViewLifecycleOrDefault {
            launch {
                handleGoodsState()
            }
        }
    }

    private suspend fun handleGoodsState() {
        // collectLatest cancels unfinished handling of an older state when a new one arrives. Only
        // ErrorAction triggers anything here.
        goodsDetailViewModel.state.collectLatest {
            when (it) {
                is GoodsDetailViewModel.Action.ErrorAction -> {
                    showToastResource(R.string.notFoundPost)
                    // Pops this screen after the toast, so a failed load never leaves an empty
                    // detail page.
                    findNavController().navigateUp()
                }
                else -> {}
            }
        }
    }

    private fun showOptionSheet() {
        GoodsOptionSheet().apply {
            // The sheet is shown in this fragment's child fragment manager, so it belongs to this
            // fragment. Inside apply, tag refers to the new sheet's own tag.
            show(this@GoodsDetailFragment.childFragmentManager, tag)
        }
    }
}
