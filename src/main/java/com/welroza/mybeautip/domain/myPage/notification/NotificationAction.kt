/*
 * Defines the events the notification screen's view model emits: an API error, or a read of one or
 * all notifications.
 */
package com.welroza.mybeautip.domain.myPage.notification

import com.welroza.mybeautip.models.entity.ErrorResponse
import common.ReadType

sealed class NotificationAction {
    data class ErrorAction(val error: ErrorResponse) : NotificationAction()
    data class ReadNotification(
        val readType: ReadType,
        val notificationId: Long? = null
    ) : NotificationAction()

}
