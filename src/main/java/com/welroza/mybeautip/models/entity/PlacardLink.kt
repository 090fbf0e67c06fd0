/*
 * Carries a link type string plus an optional parameter that defaults to null when omitted.
 */
package com.welroza.mybeautip.models.entity

data class PlacardLink (
    val linkType: String,
    val parameter: String? = null
)
