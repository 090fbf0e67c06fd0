/*
 * Pairs a result count with the SearchCategory that it counts.
 */
package com.welroza.mybeautip.models.dto

import com.welroza.mybeautip.models.entity.SearchCategory

data class ItemSearchCount (
    val count: Int,
    val type: SearchCategory
)
