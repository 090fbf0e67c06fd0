/*
 * One event history entry with its id, title, description and creation-time string.
 */
package com.welroza.mybeautip.models.entity

data class EventHistory(
        val id: Long,
        val title: String,
        val description: String,
        val createdAt: String
)
