/*
 * Handles a goods scrap tap by asking the activity view model to flip that goods' scrap flag.
 */
package com.welroza.mybeautip.domain.home

import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.entity.Goods

class GoodsScrapToggleHandler(private val model: MainActivityViewModel): (Goods) -> Unit{
    override fun invoke(product: Goods) {
        toggleScrap(product)
    }

    fun toggleScrap(product: Goods) {
        // Goods without relation info are ignored, and a goods already scrapped sends false.
        product.requesterRelationInfo?.let { info ->
            model.scrapGoods(product.id, !info.isScrap)
        }
    }
}
