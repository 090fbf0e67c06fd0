/*
 * A store goods listing entry with brand, category, sale window and status, tags and a thumbnail.
 * It is plain data with no parcel support.
 */
package com.welroza.mybeautip.models.entity

data class StoreGoods (
        val brand: Brand,
        val category: GoodsCategory,
        val countryCode: String,
        val id: Int,
        val name: String,
        val relation: Relation,
        val saleEndedAt: String,
        val saleStartedAt: String,
        val saleStatus: String,
        val tags: List<HashTagInfo>,
        val thumbnail_url: String
)
