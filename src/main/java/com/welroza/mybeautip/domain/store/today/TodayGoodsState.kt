/*
 * Represents goods screen sections as sealed variants, each wrapping one list; only BestPurchase
 * can derive a copy that reflects a scrap toggle.
 */
package com.welroza.mybeautip.domain.store.today

import com.welroza.mybeautip.models.dto.ScrapInfo
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.models.entity.GoodsCategory
import com.welroza.mybeautip.models.entity.Placard

sealed class TodayGoodsState {
    data class TodayGoodsCategory(val categories: List<GoodsCategory>) : TodayGoodsState()
    data class Event2(val events: List<Placard>) : TodayGoodsState()
    data class BestPurchase(val goods: List<Goods>) : TodayGoodsState() {
        /**
         * Builds a new state instead of mutating: only goods matching the id get a copied relation
         * info with isScrap replaced, and a null relation info stays null.
         */
        fun applyScrapInfo(scrapInfo: ScrapInfo): BestPurchase {
            val mapItem = goods.map {
                if (it.id == scrapInfo.id) it.copy(
                    requesterRelationInfo = it.requesterRelationInfo?.copy(
                        isScrap = scrapInfo.isScrap
                    )
                ) else it
            }
            return copy(goods = mapItem)
        }
    }
}
