/*
 * Groups the age group and skin type with an optional skin-worry set and inviter tag, both of
 * which default to null when omitted.
 */
package com.welroza.mybeautip.models.dto

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class UpdateAdditionalInformation(
    val ageGroup: Int,
    val skinType: String,
    val skinWorry: Set<String>? = null,
    val inviterTag: String? = null
)
