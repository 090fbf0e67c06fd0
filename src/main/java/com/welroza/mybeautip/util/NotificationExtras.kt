package com.welroza.mybeautip.util

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.welroza.mybeautip.models.dto.DynamicLinkResource
import com.welroza.mybeautip.models.entity.NotificationLink

/*
 * A push notification or a shared link restarts the app at the splash screen, which hands its
 * extras on to MainActivity: "notificationLink" (the notification's links) or "shareItem" (the
 * shared resource). Each screen on the way reads them to open the next one, and the screen they
 * end at clears them, so they are not followed again.
 */

private const val EXTRA_NOTIFICATION_LINK = "notificationLink"
private const val EXTRA_SHARE_ITEM = "shareItem"

private fun Bundle.notificationLinks(): List<NotificationLink> =
    (@Suppress("DEPRECATION") get(EXTRA_NOTIFICATION_LINK) as? List<*>)?.filterIsInstance<NotificationLink>().orEmpty()

/** Whether the activity was started from a notification that carries links. */
fun Activity.hasNotificationLink(): Boolean = intent.extras?.notificationLinks()?.isNotEmpty() == true

/** Hands the links of the notification that started the activity to block, if there are any. */
fun Fragment.handleNotificationLinks(block: (List<NotificationLink>) -> Unit) {
    val links = activity?.intent?.extras?.notificationLinks().orEmpty()
    if (links.isNotEmpty()) block(links)
}

@JvmName("handleNotificationLinksOf")
fun handleNotificationLinks(fragment: Fragment, block: (List<NotificationLink>) -> Unit) =
    fragment.handleNotificationLinks(block)

/** Hands the shared resource the activity was started for to block, if there is one. */
fun Fragment.handleDynamicLinkShare(block: (DynamicLinkResource) -> Unit) {
    @Suppress("DEPRECATION")
    activity?.intent?.extras?.getParcelable<DynamicLinkResource>(EXTRA_SHARE_ITEM)?.let(block)
}

@JvmName("handleDynamicLinkShareOf")
fun handleDynamicLinkShare(fragment: Fragment, block: (DynamicLinkResource) -> Unit) =
    fragment.handleDynamicLinkShare(block)

/** Removes the notification and share extras from the activity's intent. */
fun Fragment.clearNotificationExtras() {
    activity?.intent?.apply {
        removeExtra(EXTRA_NOTIFICATION_LINK)
        removeExtra(EXTRA_SHARE_ITEM)
    }
}

@JvmName("clearNotificationExtrasOf")
fun clearNotificationExtras(fragment: Fragment) = fragment.clearNotificationExtras()
