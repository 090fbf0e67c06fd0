/*
 * Renders one product cell of a two-column lazy grid. The goods at the given position are drawn
 * with VerticalGoods, which takes the rest of the row width through weight(1f). A 20dp spacer sits
 * only on the outer side, so each column is inset from its screen edge and this code adds no gap
 * between the columns. Clicks go to onItemClick. The scrap action is wrapped, together with the
 * main view model, in a handler object that is created on each composition.
 */
package app.categorygoods.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.welroza.mybeautip.domain.home.VerticalGoods
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.entity.Goods
import app.categorygoods.ui.CategoryGoodsScreens.GoodsScrapToggleCallback
import app.categorygoods.ui.CategoryGoodsScreens.GoodsScrapToggleListener

internal class GoodsGridRowItem(
    private val list: List<Goods>,
    private val onItemClick: (Goods) -> Unit,
    private val onScrap: () -> Boolean,
    private val model: MainActivityViewModel
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, position: Int) {
        // A position outside the bounds of list throws IndexOutOfBoundsException.
        val it = list[position]
        // Even positions sit in the left column and get the spacer on the left, odd ones on the right.
        if (position % 2 == 0) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Spacer(modifier = Modifier.width(20.dp))

                // Even cells wrap the scrap action in GoodsScrapToggleCallback and odd cells in
                // GoodsScrapToggleListener. Both get the same onScrap and model.
                VerticalGoods(it, onItemClick, GoodsScrapToggleCallback(onScrap, model), Modifier.weight(1f))
            }
        } else {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                VerticalGoods(it, onItemClick, GoodsScrapToggleListener(onScrap, model), Modifier.weight(1f))

                Spacer(modifier = Modifier.width(20.dp))
            }
        }
    }
}
