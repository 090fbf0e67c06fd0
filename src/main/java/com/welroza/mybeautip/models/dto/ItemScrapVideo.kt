/*
 * Plain record for one video entry, with an id, background, colour, optional shape URL, cursor,
 * mock fields and icon.
 */
package com.welroza.mybeautip.models.dto

data class ItemScrapVideo (
    val videoId: Long = 0L,
    val videoBackground : String = "",
    val videoColor : Int,
    val shapeUrl : String? = null,
    val cursor : String? = null,
    val isMock : Boolean = false,
    val mockCategoryId: Long? = null,
    val videoIcon : Int? = null
)
