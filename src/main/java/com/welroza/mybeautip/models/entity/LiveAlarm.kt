/*
 * Pairs an id with a flag for whether notification is needed.
 */
package com.welroza.mybeautip.models.entity

data class LiveAlarm(
    val id: Long,
    val isNotifyNeeded: Boolean
)
