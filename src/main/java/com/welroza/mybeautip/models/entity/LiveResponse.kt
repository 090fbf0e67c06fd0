/*
 * One page of live items with a mutable cursor that defaults to null.
 */
package com.welroza.mybeautip.models.entity

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class LiveResponse(
    val content: List<Live>,
    var nextCursor: String? = null,
)
