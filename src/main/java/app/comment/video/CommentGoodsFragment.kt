/*
 * A dialog fragment shows, as a Compose screen, the goods list held by a view model that it shares
 * with its parent fragment. The screen is a header with a back arrow and a centred title, then a
 * scrollable list with one row per goods entry. Picking a row passes that goods to the view
 * model's selectGoods and closes the dialog. The back arrow closes it without a selection. The
 * dialog must be shown as a child of another fragment, because the view model is looked up through
 * requireParentFragment.
 */
package app.comment.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.oblerex.HorizontalGoodsItem
import app.theme.ApplyTheme
import com.melvotra.sdk.R
import com.welroza.mybeautip.domain.feed.comment.FeedCommentViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CommentGoodsFragment : DialogFragment() {

    /**
     * Scoping the view model to the parent fragment lets the parent read the selection after this
     * dialog is gone. The delegate is lazy, so without a parent fragment requireParentFragment
     * throws IllegalStateException on first access, which happens inside composition.
     */
    private val viewModel: FeedCommentViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so it
            // lives only as long as the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ApplyTheme {
                    // Remembered so the scroll position survives recompositions.
                    val lazyListState = rememberLazyListState()
                    Column(
                        modifier = Modifier.background(colorResource(R.color.white)),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                            Image(
                                painter = painterResource(id = com.welroza.mybeautip.plus.app.R.drawable.ic_back_arrow),
                                contentDescription = null,
                                // click without ripple indication
                                modifier = Modifier.padding(16.dp).composed {
                                    // Wrapped in composed so the remembered interaction source
                                    // belongs to this element. A null indication removes the
                                    // ripple.
                                    clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null,
                                        enabled = true
                                    ) { dismiss() }
                                }
                            )
                            // Aligned to the centre of the full-width Box, so the title stays
                            // centred while the arrow sits at the top start.
                            Text(
                                modifier = Modifier.align(Alignment.Center),
                                text = "Product"
                            )
                        }

                        Spacer(modifier = Modifier.height(25.dp))

                        // weight(1f) gives the list the column height left after the header and
                        // the 25dp spacer, so long lists scroll instead of overflowing.
                        LazyColumn(
                            modifier = Modifier.weight(1f).padding(horizontal = 20.dp),
                            state = lazyListState,
                            verticalArrangement = Arrangement.spacedBy(10.dp)
                        ) {
                            // Each element becomes one row, and an empty list leaves only the
                            // header.
                            val goodsList = viewModel.selectedGoodsList
                            // A selected row is forwarded to selectGoods before dismiss, so a
                            // single pick both records the goods and closes the dialog. The
                            // unselect callback does nothing.
                            items(goodsList) { goods ->
                                HorizontalGoodsItem(
                                    goods = goods,
                                    selectable = true,
                                    onSelect = { selectedGoods ->
                                        // 아이템 선택
                                        viewModel.selectGoods(selectedGoods)
                                        dismiss()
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
