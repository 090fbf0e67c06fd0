/*
 * Pairs an item id with its scrap flag, compared by value.
 */
package com.welroza.mybeautip.models.entity

data class ScrapResponse(
    val id: Long,
    val isScrap: Boolean
)
