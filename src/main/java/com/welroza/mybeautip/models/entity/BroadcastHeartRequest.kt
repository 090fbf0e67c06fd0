/*
 * Holds a heart count for a broadcast, defaulting to one.
 */
package com.welroza.mybeautip.models.entity

data class BroadcastHeartRequest constructor(
        val number: Int = 1
)
