/*
 * Notice with an id and image URL; link type and parameter are optional and default to null.
 */
package com.welroza.mybeautip.models.entity

data class PopupNotice(
    val id: Long,
    val imageUrl: String,
    val linkType: String? = null,
    val parameter: String? = null
)
