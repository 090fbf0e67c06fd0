/*
 * Pairs a list of VideoGoods typed by T with a non-null cursor string.
 */
package com.welroza.flipflop.api.model

data class VideoGoodsListResponse<T: Any>(
        val videoGoodsList: List<VideoGoods<T>>,
        val nextCursor: String
)
