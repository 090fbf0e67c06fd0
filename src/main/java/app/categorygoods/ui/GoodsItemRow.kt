/*
 * Draws the goods at a position of a lazy list with VerticalGoods and passes the click and scrap
 * callbacks through unchanged. An out-of-range position throws IndexOutOfBoundsException.
 */
package app.categorygoods.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.welroza.mybeautip.domain.home.VerticalGoods
import com.welroza.mybeautip.models.entity.Goods

internal class GoodsItemRow(
    private val list: List<Goods>,
    private val onClick: (Goods) -> Unit,
    private val onScrap: (Goods) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, position: Int) {
        VerticalGoods(
            goods = list[position],
            onSelect = onClick,
            scrapClick = onScrap
        )
    }
}
