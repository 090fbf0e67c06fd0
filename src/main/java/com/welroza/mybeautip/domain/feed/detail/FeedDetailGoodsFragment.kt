/*
 * Shows a full-screen Compose list of goods read from a comment view model and lets the user pick
 * one before returning to the previous screen. The view model is stored in the nav_feed_detail
 * back-stack entry rather than in this fragment, so any screen that resolves it from that same
 * entry gets the same instance, and the chosen goods reach it that way. A row's select callback
 * stores the goods and then navigates up, while the back arrow navigates up without storing
 * anything.
 */
package com.welroza.mybeautip.domain.feed.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.feed.detail.FeedDetailGoodsFragmentBase
import app.oblerex.HorizontalGoodsItem
import app.theme.ApplyTheme
import com.welroza.mybeautip.domain.feed.comment.FeedCommentViewModel
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.plus.app.R.id as ViewIds

class FeedDetailGoodsFragment : FeedDetailGoodsFragmentBase() {
    /**
     * Resolved lazily because the nav controller is only reachable once the fragment sits in a
     * navigation host. getBackStackEntry throws if nav_feed_detail is not on the back stack, so
     * this fragment must be opened within that destination's flow.
     */
    private val backStackEntry by lazy {
        findNavController().getBackStackEntry(ViewIds.nav_feed_detail)
    }
    /**
     * Both the store and the factory come from the back-stack entry, so the view model outlives
     * this fragment for as long as that entry stays on the stack. Hilt builds it with that entry
     * as its owner.
     */
    private val viewModel: FeedCommentViewModel by createViewModelLazy(
        viewModelClass = FeedCommentViewModel::class,
        storeProducer = {
            backStackEntry.viewModelStore
        },
        factoryProducer = {
            HiltViewModelFactory(requireActivity(), backStackEntry)
        }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition only when the fragment's view lifecycle is destroyed, not
            // when the view merely detaches, so it lasts exactly as long as the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ApplyTheme {
                    val listState = rememberLazyListState()
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                            Image(
                                painterResource(id = R.drawable.ic_back_arrow),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(16.dp)
                                    // click without ripple indication
                                    .composed {
                                        // The remember inside composed keeps one interaction
                                        // source for this arrow across recompositions. Tapping it
                                        // leaves without selecting anything.
                                        clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null,
                                            enabled = true,
                                            onClick = {
                                                findNavController().navigateUp()
                                            }
                                        )
                                    }
                            )
                            // Centred within the full-width Box, the title sits in the middle of
                            // the row while the arrow stays at the top start.
                            Text(text = "Product", modifier = Modifier.align(Alignment.Center))
                        }
                        Spacer(modifier = Modifier.height(25.dp))
                        // weight(1f) gives the list all the height left after the header and the
                        // 25dp spacer, so long lists scroll inside that space.
                        LazyColumn(
                            modifier = Modifier
                                .weight(1f)
                                .padding(horizontal = 20.dp),
                            state = listState,
                            reverseLayout = false,
                            verticalArrangement = Arrangement.spacedBy(10.dp)
                        ) {
                            // Selecting a row stores it in the shared view model before popping
                            // back, so the screen underneath finds the choice already set.
                            // Deselection is ignored.
                            items(viewModel.selectedGoodsList) { goods ->
                                HorizontalGoodsItem(
                                    goods,
                                    selectable = true,
                                    onSelect = { selectedGoods ->
                                        viewModel.selectGoods(selectedGoods)
                                        findNavController().navigateUp()
                                    },
                                    onUnSelect = { unSelectedGoods -> }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

}
