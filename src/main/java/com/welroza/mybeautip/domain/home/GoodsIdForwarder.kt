/*
 * Wraps an id callback so it can be passed where a goods callback is expected.
 */
package com.welroza.mybeautip.domain.home

import com.welroza.mybeautip.models.entity.Goods

class GoodsIdForwarder(private val action: (Long) -> Unit) : (Goods) -> Unit {

    override fun invoke(it: Goods) {
        forwardGoodsId(it)
    }

    fun forwardGoodsId(goods: Goods) {
        action(goods.id)
    }
}
