/*
 * Describes a report target as a closed set of Parcelable cases, each holding only the ids needed
 * to find that target. A single value can therefore be written to a Parcel and handled
 * exhaustively with when.
 */
package com.welroza.mybeautip.models.dto

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
sealed class ReportType : Parcelable {
    @Parcelize
    @StabilityInferred(parameters = 0)
    data class ReportFeed(val feedId: Long) : ReportType()

    @Parcelize
    @StabilityInferred(parameters = 0)
    data class ReportVideo(val videoId: Long) : ReportType()

    @Parcelize
    @StabilityInferred(parameters = 0)
    data class ReportLive(val liveId: Long) : ReportType()

    @Parcelize
    @StabilityInferred(parameters = 0)
    data class ReportVod(val vodId: Long) : ReportType()

    /**
     * This case alone also carries the chat message text, which is parcelled along with its three
     * ids.
     */
    @Parcelize
    @StabilityInferred(parameters = 0)
    data class ReportLiveChat(
        val liveId: Long,
        val messageId: Long,
        val memberId: Long,
        val chatMessage: String,
    ) : ReportType()

    @Parcelize
    @StabilityInferred(parameters = 0)
    data class ReportPostUser(val userId: Long) : ReportType()

    @Parcelize
    @StabilityInferred(parameters = 0)
    data class ReportVideoUser(val userId: Long) : ReportType()

    /**
     * Unlike the single-id cases, a comment is identified by its CommentType, its parentId and its
     * own commentId together.
     */
    @Parcelize
    @StabilityInferred(parameters = 0)
    data class ReportComment(val commentType: CommentType, val parentId: Long, val commentId: Long) :
        ReportType()

    @Parcelize
    @StabilityInferred(parameters = 0)
    data class ReportCommentUser(val userId: Long) : ReportType()
}
