/*
 * Null-tolerant lookups over a notification link list, exposed to Java as NotificationResponseKt;
 * both return null for a null list or no match.
 */
@file:JvmName("NotificationResponseKt")

package com.welroza.mybeautip.models.entity

fun List<NotificationLink>?.findNotificationLink(notificationLinkType: String): NotificationLink? {
    return this?.find { it.type == notificationLinkType }
}

fun List<NotificationLink>?.firstNotificationLink(): NotificationLink? {
    return this?.firstOrNull()
}
