/*
 * Wraps a goods click callback as a no-argument action bound to one goods item.
 */
package com.welroza.mybeautip.domain.home

import com.welroza.mybeautip.models.entity.Goods

class GoodsClickAction(
        private val onClick: (Goods) -> Unit,
        private val goods: Goods
) : Function0<Unit> {

    override fun invoke() {
        onClick(goods)
    }

}
