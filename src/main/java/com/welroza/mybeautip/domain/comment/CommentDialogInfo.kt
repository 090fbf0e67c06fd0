/*
 * Parcelable carrier of a video id, an optional user id, goods and optional notification links,
 * for passing through Android bundles.
 */
package com.welroza.mybeautip.domain.comment

import android.os.Parcelable
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.models.entity.NotificationLink
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommentDialogInfo(
    val videoId: Long,
    val userId: Long?,
    val goods: List<Goods>,
    val notificationLink: List<NotificationLink>?,
) : Parcelable
