/*
 * A community post is kept as a Parcelable so it can be passed through a Parcel. writeToParcel
 * flattens it into the Parcel, and CREATOR.createFromParcel rebuilds it by reading the same values
 * back in the same order. The two must stay in lockstep: adding, removing or reordering a write
 * without doing the same to the matching read shifts every later value. Nested objects write and
 * read their own sections. Lists are written as an element count followed by each element, with a
 * presence flag before the count when the list is nullable.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.welroza.mybeautip.models.dto.FeedAttachedFile

/**
 * Title, contents, counters, notification links and isCenterItem are var, so they can be changed
 * in place. Data-class equality still compares every constructor property.
 */
data class CommunityContent(
    val id: Long,
    val status: CommunityStatus,
    val isWin: Boolean?,
    val eventId: Long?,
    var title: String?,
    var eventTitle: String?,
    var contents: String,
    val files: List<FeedAttachedFile>?,
    var likeCount: Int,
    var commentCount: Int,
    val reportCount: Int,
    val createdAt: String,
    val relationInfo: RelationInfo,
    val member: CreatedBy,
    val category: CommunityCategory,
    val viewCount: Int = 0,
    var notificationLink: List<NotificationLink>?,
    val votes: List<VoteInfo>? = null,
    var isCenterItem: Boolean = false,
    val goods: List<Goods>,
    val userVoted: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written with a leading presence flag (1 = present, 0 = null)
    override fun writeToParcel(out: Parcel, flags: Int) {
        with (out) {
            writeLong(id)
            // The status is stored by its enum name and restored with valueOf, which throws if no
            // constant has that name.
            writeString(status.name)
            isWin?.let {
                writeInt(1)
                // For example, isWin = false writes 1 then 0, true writes 1 then 1, and null
                // writes a single 0.
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            eventId?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            // writeString accepts null itself, so the nullable title and eventTitle need no
            // presence flag.
            writeString(title)
            writeString(eventTitle)
            writeString(contents)
            files?.let {
                writeInt(1)
                writeInt(it.size)
                // With two files the Parcel gets 1, 2, then each file's own fields. The reader
                // relies on that count to know how many files to rebuild.
                it.forEach { file -> file.writeToParcel(out, flags) }
            } ?: writeInt(0)
            writeInt(likeCount)
            writeInt(commentCount)
            writeInt(reportCount)
            writeString(createdAt)
            // These nested objects write themselves in place, and their creators read them back at
            // the same position.
            relationInfo.writeToParcel(out, flags)
            member.writeToParcel(out, flags)
            category.writeToParcel(out, flags)
            writeInt(viewCount)
            notificationLink?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { link -> link.writeToParcel(out, flags) }
            } ?: writeInt(0)
            votes?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { vote -> vote.writeToParcel(out, flags) }
            } ?: writeInt(0)
            writeInt(if (isCenterItem) 1 else 0)
            // Goods is non-null, so only the count and the elements are written, with no presence
            // flag.
            writeInt(this@CommunityContent.goods.size)
            this@CommunityContent.goods.forEach { it.writeToParcel(out, flags) }
            writeInt(if (this@CommunityContent.userVoted) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityContent> = object : Parcelable.Creator<CommunityContent> {
            override fun createFromParcel(parcel: Parcel): CommunityContent {
                return CommunityContent(
                    parcel.readLong(),
                    CommunityStatus.valueOf(parcel.readString()!!),
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt().takeIf { it != 0 }?.let {
                        mutableListOf<FeedAttachedFile>().apply {
                            repeat(parcel.readInt()) {
                                add(FeedAttachedFile.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    RelationInfo.CREATOR.createFromParcel(parcel),
                    parcelableCreator<CreatedBy>().createFromParcel(parcel),
                    CommunityCategory.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readInt().takeIf { it != 0 }?.let {
                        mutableListOf<NotificationLink>().apply {
                            repeat(parcel.readInt()) {
                                add(parcelableCreator<NotificationLink>().createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readInt().takeIf { it != 0 }?.let {
                        mutableListOf<VoteInfo>().apply {
                            repeat(parcel.readInt()) {
                                add(VoteInfo.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    (parcel.readInt() != 0),
                    mutableListOf<Goods>().apply {
                        repeat(parcel.readInt()) {
                            add(Goods.CREATOR.createFromParcel(parcel))
                        }
                    },
                    (parcel.readInt() != 0),
                )
            }

            // The array holds only nulls and is filled in by the caller.
            override fun newArray(size: Int): Array<CommunityContent?> {
                return arrayOfNulls(size)
            }

        }
    }
}
