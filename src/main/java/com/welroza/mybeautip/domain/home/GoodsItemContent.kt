/*
 * Renders one entry of a goods list as a vertical card and passes both callbacks through
 * unchanged.
 */
package com.welroza.mybeautip.domain.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.welroza.mybeautip.models.entity.Goods

@Composable
fun LazyItemScope.GoodsItemContent(
    items: List<Goods>,
    index: Int,
    onClick: (goods: Goods) -> Unit,
    onScrapClick: (goods: Goods) -> Unit
) {
    // Throws if index is outside the list's bounds.
    val product = items[index]
    VerticalGoods(
        goods = product,
        onSelect = onClick,
        scrapClick = onScrapClick
    )
}
