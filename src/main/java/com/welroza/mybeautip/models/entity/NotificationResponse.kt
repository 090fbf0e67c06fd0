/*
 * One page of notifications, extending BasePageResponse with a content list.
 */
package com.welroza.mybeautip.models.entity

class NotificationResponse(val content: List<Notification>) : BasePageResponse()
