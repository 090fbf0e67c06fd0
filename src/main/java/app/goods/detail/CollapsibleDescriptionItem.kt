/*
 * Renders a product description inside an Android view that starts collapsed under a fading
 * overlay with a centered "read more" button. Two saveable states drive it: an expanded flag that
 * starts false and a pixel height handed to both the view factory and the view updater. Tapping
 * the button flips the flag, which removes the overlay and the button on the next recomposition. A
 * divider follows below.
 */
package app.goods.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.oblerex.SectionDivider
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.dpToPx

internal class CollapsibleDescriptionItem(private val goods: Goods) {

    @Composable
    fun LazyItemScope.Content() {
        // Saveable, so the expanded or collapsed choice survives activity recreation, and the item
        // always opens collapsed the first time.
        val isExpanded = rememberSaveable(init = DefaultFalseStateFactory)
        // The dimension resource is passed through dpToPx and truncated to an Int, so the height
        // state holds a pixel count rather than dp.
        val collapsedHeight = dimensionResource(id = R.dimen.goods_detail_info_collpased_height).dpToPx().toInt()
        // The initial value is only computed on first composition or restore, so a later change to
        // collapsedHeight does not reset a height already stored here.
        val height = rememberSaveable { mutableStateOf(collapsedHeight) }

        Box {
            // The factory receives the same height state as the updater, so changes made by either
            // one are seen by the other.
            AndroidView(
                factory = InfoWebViewFactory(goods, height),
                update = InfoWebViewUpdater(height)
            )
            // Once expanded, the overlay and the button leave the composition, and no shown
            // control sets the flag back to false.
            if (!isExpanded.isExpanded) {
                // The gradient runs from 220dp to 370dp (150dp tall) and shades from the first
                // color resource at its top to white at its bottom.
                Box(
                    Modifier
                        .padding(top = 220.dp)
                        .fillMaxWidth()
                        .height(150.dp)
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    colorResource(id = R.color.color_00fff0e8),
                                    colorResource(id = com.melvotra.sdk.R.color.white)
                                )
                            )
                        )
                )
                // The button spans 380dp to 430dp, 10dp below the gradient, and clicking it
                // toggles isExpanded through noRippleClickable.
                Box(
                    Modifier
                        .padding(start = 20.dp, top = 380.dp, end = 20.dp)
                        .fillMaxWidth()
                        .height(50.dp)
                        .border(
                            1.dp,
                            colorResource(id = R.color.color_e8e8e8),
                            RoundedCornerShape(4.dp)
                        )
                        .noRippleClickable(enabled = true, state = isExpanded)
                ) {
                    Text(
                        text = stringResource(id = R.string.read_more),
                        modifier = Modifier.align(Alignment.Center),
                        style = MaterialTheme.typography.bodyMedium,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(14.dp))
        SectionDivider()
    }

    companion object {
        /**
         * Lets isExpanded.isExpanded read and write the state's value directly.
         */
        private var MutableState<Boolean>.isExpanded
            get() = this.value
            set(value) {
                this.value = value
            }
        /**
         * Same value pass-through for an Int state, so an Int state's height reads and writes its
         * value.
         */
        private var MutableState<Int>.height
            get() = this.value
            set(value) {
                this.value = value
            }
    }
}
