/*
 * Immutable holder for a single isScrap flag with value-based equality.
 */
package com.welroza.mybeautip.models.entity

data class Relation(
        val isScrap: Boolean
)
