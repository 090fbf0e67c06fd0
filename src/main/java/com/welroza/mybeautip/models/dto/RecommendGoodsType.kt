package com.welroza.mybeautip.models.dto

/**
 * Kind of goods recommendation; sent by name as the type query.
 */
enum class RecommendGoodsType {
    REVIEW,
    SKIN_WORRY,
    BEST
}
