/*
 * Holds one notification. status is its only var field, so its read state can change in place.
 */
package com.welroza.mybeautip.models.entity

data class Notification(
        val id: Long,
        var status: NotificationReadStatus,
        val messageType: NotificationMessageType,
        val message: String,
        val imageUrl: String? = null,
        val notificationLink: List<NotificationLink>? = null,
        val createdAt: String
)
