/*
 * One page of StoreGoods together with the nextCursor string returned alongside it.
 */
package com.welroza.mybeautip.models.entity

data class StoreGoodsResponse (
    val content: List<StoreGoods>,
    val nextCursor: String
)
