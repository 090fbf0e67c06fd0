/*
 * Hosts a Compose goods picker for post writing, backed by the FeedViewModel shared across the
 * nav_feed_write graph. Limits come from the view model's obleRexItem. Picking an item adds or
 * replaces it, and unselecting removes it. Back and next both just pop this screen, so any result
 * reaches the caller only through the shared view model.
 */
package com.welroza.mybeautip.domain.community.post

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.findNavController
import oblerex.BaseObleRexFragment
import app.oblerex.GoodsSelectViewMain
import app.theme.ApplyTheme
import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.checkLogin

class ObleRexGoodsSearchFragment : BaseObleRexFragment() {
    // Shared with the other feed-write screens through the nav graph's back stack entry
    private val viewModel: FeedViewModel by hiltNavGraphViewModels(R.id.nav_feed_write)


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the view detaches from the window, so it outlives brief detaches.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                ApplyTheme {
                    // The selection is stored before navigateUp, so a single pick both records the
                    // goods and closes the screen.
                    GoodsSelectViewMain(
                        model = viewModel,
                        maxSelect = viewModel.obleRexItem.maxCount,
                        goodsCount = viewModel.obleRexItem.minCount,
                        onSelect = {
                            viewModel.addOrReplaceGoods(it)
                            findNavController().navigateUp()
                        },
                        onUnSelect = { viewModel.removeGoods(it) },
                        onBack = { findNavController().navigateUp() },
                        onNext = { findNavController().navigateUp() }
                    ) {
                        checkLogin()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
