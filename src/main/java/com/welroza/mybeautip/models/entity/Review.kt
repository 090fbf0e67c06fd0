/*
 * Holds a numeric rating and a skin type kept as a raw string.
 */
package com.welroza.mybeautip.models.entity

data class Review(
    val rating: Int,
    val recommend_skin_type: String
)
