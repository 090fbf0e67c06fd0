/*
 * Draws one square category chip in a lazy grid. It looks up the category at the given position
 * and compares it with the item's selected category. That flag picks both the background and the
 * text colour. Taps go through NoRippleClickableModifier, which hands the category to onSelect
 * without a ripple.
 */
package app.categorygoods.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.feed.filter.GoodsCategoryItem

import com.welroza.mybeautip.models.entity.GoodsCategory
import com.welroza.mybeautip.plus.app.R

internal class CategoryChipItem(
    private val list: List<GoodsCategory>,
    private val item: GoodsCategoryItem,
    private val onSelect: (GoodsCategory) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, position: Int) {
        // A position outside the bounds of list throws IndexOutOfBoundsException.
        val it = list[position]
        // This uses GoodsCategory's equals, so a separate instance that is equal to the selected
        // one still renders as selected.
        val selected = item.selectedCategory == it

        // Clip comes before background so the fill takes the 20dp rounded corners of the 76dp
        // square. In the other order the background would paint the full square.
        val modifier = Modifier
            .size(76.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(
                colorResource(
                    if (selected) {
                        R.color.primaryOrange
                    } else {
                        R.color.color_f3f3f3
                    }
                )
            )
            .composed {
                NoRippleClickableModifier(
                    enabled = true
                    ,onSelect = onSelect,category =  it
                )(this)
            }

        Box(
            modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // The text is centred in the box, with 7dp of side padding so long names wrap before
            // they reach the rounded edges.
            Text(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 7.dp),
                text = it.displayName,
                color = colorResource(
                    if (selected) {
                        com.melvotra.sdk.R.color.white
                    } else {
                        com.melvotra.sdk.R.color.black
                    }
                ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
