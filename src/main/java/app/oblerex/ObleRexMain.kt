/*
 * Chooses which screen of a multi-step feed-post flow to show, and draws a tappable category row.
 * ObleRexMain reads the view model's obleRexItem: at step 0 it shows goods selection, and at any
 * other step it picks one of three editors by the item's category type. The goods-selection
 * callbacks change the goods list or advance currentIndex through the view model, so the step is
 * held in the view model and not in this composable. ObleRexCategoryItem draws a title, a point
 * line and a trailing arrow, and fires its onClick without a ripple.
 */
package app.oblerex

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.models.entity.FeedCategory
import com.welroza.mybeautip.models.entity.FeedCategoryType
import com.welroza.mybeautip.plus.app.R

/**
 * tagList (the feed categories for the top bar's category change) is passed to the editors
 * unchanged, null included.
 */
@Composable
fun ObleRexMain(
    tagList: List<FeedCategory>?,
    modifier: Modifier = Modifier,
    viewModel: FeedViewModel = viewModel<FeedViewModel>(),
    onMoveSelectGoods: () -> Unit,
    onRegister: () -> Unit,
    onBack: () -> Unit,
    isLogin: () -> Boolean,
) {
    Surface(modifier = modifier) {
        when {
            // Only an index of exactly 0 shows goods selection. Any other value, negative
            // included, goes to the editor branch.
            viewModel.obleRexItem.currentIndex == 0 -> {
                // Arguments are positional, so the order must match GoodsSelectViewMain's
                // parameters: max count before min count. The last lambda advances currentIndex
                // off 0, which moves the flow to the editor branch.
                GoodsSelectViewMain(
                    viewModel,
                    viewModel.obleRexItem.maxCount,
                    viewModel.obleRexItem.minCount,
                    { item -> viewModel.addOrReplaceGoods(item) },
                    { item -> viewModel.removeGoods(item) },
                    { viewModel.incrementCurrentIndex() },
                    onBack,
                    isLogin,
                )
            }

            else -> {
                // VOTE maps to FeedPickView and QNA to FeedQuestionView. Every other type,
                // including any type added later, falls through to FeedReviewView. All three
                // receive the same five arguments.
                when (viewModel.obleRexItem.category.type) {
                    FeedCategoryType.VOTE -> FeedPickView(
                        tagList,
                        viewModel,
                        onMoveSelectGoods,
                        onRegister,
                        onBack
                    )

                    FeedCategoryType.QNA -> FeedQuestionView(
                        tagList,
                        viewModel,
                        onMoveSelectGoods,
                        onRegister,
                        onBack
                    )

                    else -> {
                        FeedReviewView(
                            tagList,
                            viewModel,
                            onMoveSelectGoods,
                            onRegister,
                            onBack
                        )
                    }
                }
            }
        }
    }
}

/**
 * The row fills the parent's width, and the whole row area is the touch target.
 */
@Composable
fun ObleRexCategoryItem(
    title: String,
    point: String,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            // Clickable without a ripple indication
            .composed {
                // The modifier is built inside composed so that remember can run there. This keeps
                // one interaction source per row across recompositions.
                clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                ) {
                    onClick()
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The explicit fontWeight and fontSize override the values from the titleLarge
                // style.
                Text(
                    text = title,
                    fontWeight = FontWeight.Bold,
                    fontSize = 20.sp,
                    style = MaterialTheme.typography.titleLarge,
                )

                Text(
                    text = point,
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall
                )
            }

            // Box layers its children, so this arrow sits over the column at the centre of the
            // right edge. A long title or point text can run underneath it. A null
            // contentDescription leaves the arrow out for accessibility services.
            Image(
                painter = painterResource(id = R.drawable.ic_next_arrow),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .align(Alignment.CenterEnd),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSecondaryContainer),
            )
        }
    }
    // The spacer is emitted after the Row, so it lands in the caller's layout. In a Column it adds
    // a 30dp gap below each item.
    Spacer(modifier = Modifier.height(30.dp))
}
