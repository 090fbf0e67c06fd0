/*
 * Pairs an id with an isVisible flag; it does no parceling.
 */
package com.welroza.mybeautip.models.entity

data class VodVisibility(
        val id: Long,
        val isVisible: Boolean
)
