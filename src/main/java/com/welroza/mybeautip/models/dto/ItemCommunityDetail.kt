/*
 * Carries a community post's details between Android components by writing each field into a
 * Parcel and rebuilding the object from it. writeToParcel and CREATOR.createFromParcel work as a
 * pair over one shared layout. Each nullable scalar or list is sent as a 0/1 presence int followed
 * by its value, lists also carry an element count, and nested entities write themselves in place.
 * Any change to field order or encoding in one method must be made in the other, or every later
 * field is read from the wrong position.
 */
package com.welroza.mybeautip.models.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.welroza.mybeautip.models.entity.CommunityCategory
import com.welroza.mybeautip.models.entity.CommunityStatus
import com.welroza.mybeautip.models.entity.CreatedBy
import com.welroza.mybeautip.models.entity.NotificationLink
import com.welroza.mybeautip.models.entity.RelationInfo
import com.welroza.mybeautip.models.entity.VoteInfo

data class ItemCommunityDetail(val id: Long,
                               val isWin: Boolean?,
                               val status: CommunityStatus,
                               val eventId: Long?,
                               val title: String?,
                               var contents: String?,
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
                               var userVoted: Boolean = false,
                               var votes: List<VoteInfo>? = null
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeLong(id)

            // A nullable Boolean takes two ints when present: isWin = false writes 1 then 0, while
            // null writes only 0, so the reader must check the flag before reading the value.
            if(isWin == null) {
                writeInt(0)
            }
            else {
                writeInt(1)
                writeInt(if(isWin) 1 else 0)
            }

            // Stored by enum constant name, so the name read back must exist in CommunityStatus or
            // valueOf throws.
            writeString(status.name)

            if(eventId == null) {
                writeInt(0)
            }
            else {
                writeInt(1)
                writeLong(eventId)
            }

            writeString(title)
            writeString(contents)

            // Lists are written in three parts: the presence flag, the size, then each element
            // through its own writeToParcel, so two files give 1, 2, file, file.
            if(files == null) {
                writeInt(0)
            }
            else {
                writeInt(1)

                writeInt(files.size)
                files.forEach {
                    it.writeToParcel(this, flags)
                }
            }

            writeInt(likeCount)
            writeInt(commentCount)
            writeInt(reportCount)
            writeString(createdAt)
            // These nested objects are written inline with no null flag, so these fields cannot be
            // null, and their own formats decide how much data follows.
            relationInfo.writeToParcel(this, flags)
            member.writeToParcel(this, flags)
            category.writeToParcel(this, flags)
            writeInt(viewCount)

            if(notificationLink == null) {
                writeInt(0)
            }
            else {
                writeInt(1)

                // The !! is needed because notificationLink is a var property, which Kotlin will
                // not smart-cast after the null check.
                writeInt(notificationLink!!.size)
                notificationLink!!.forEach {
                    it.writeToParcel(this, flags)
                }
            }

            // A non-null Boolean is written as 1 or 0 with no presence flag.
            writeInt(if(userVoted) 1 else 0)

            if(votes == null) {
                writeInt(0)
            } else {
                writeInt(1)

                writeInt(votes!!.size)
                votes!!.forEach {
                    it.writeToParcel(this, flags)
                }
            }

        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemCommunityDetail> = object: Parcelable.Creator<ItemCommunityDetail> {
            override fun createFromParcel(parcel: Parcel): ItemCommunityDetail {
                // Kotlin evaluates named arguments in the order they are written here, so each
                // read happens in the same order writeToParcel wrote the fields, and reordering
                // these arguments changes the read order. status and createdAt use !!, so a null
                // string in either position throws NullPointerException.
                return ItemCommunityDetail(
                    id = parcel.readLong(),
                    isWin = if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                    status = CommunityStatus.valueOf(parcel.readString()!!),
                    eventId = if(parcel.readInt() == 0) null else parcel.readLong(),
                    title = parcel.readString(),
                    contents = parcel.readString(),
                    files = if(parcel.readInt() == 0) null else {
                        // The count is read before the elements, and the list is presized to it
                        // before each element is rebuilt by FeedAttachedFile's creator.
                        val count = parcel.readInt()
                        val array = ArrayList<FeedAttachedFile>(count)

                        for(i in 0 until count) {
                            array.add(FeedAttachedFile.CREATOR.createFromParcel(parcel))
                        }
                        array
                    },
                    likeCount = parcel.readInt(),
                    commentCount = parcel.readInt(),
                    reportCount = parcel.readInt(),
                    createdAt = parcel.readString()!!,
                    relationInfo = RelationInfo.CREATOR.createFromParcel(parcel),
                    member = parcelableCreator<CreatedBy>().createFromParcel(parcel),
                    category = CommunityCategory.CREATOR.createFromParcel(parcel),
                    viewCount = parcel.readInt(),
                    notificationLink = if(parcel.readInt() == 0) null else {
                        // Same layout as files, but the elements are rebuilt through a creator
                        // obtained with parcelableCreator.
                        val count = parcel.readInt()
                        val array = ArrayList<NotificationLink>(count)

                        for(i in 0 until count) {
                            array.add(parcelableCreator<NotificationLink>().createFromParcel(parcel))
                        }
                        array
                    },
                    userVoted = parcel.readInt() != 0,
                    votes = if(parcel.readInt() == 0) null else {
                        val count = parcel.readInt()
                        val array = ArrayList<VoteInfo>(count)

                        for(i in 0 until count) {
                            array.add(VoteInfo.CREATOR.createFromParcel(parcel))
                        }
                        array
                    }
                )
            }

            // Supplies an array of nulls of the requested size for the Parcelable framework to
            // fill.
            override fun newArray(size: Int): Array<ItemCommunityDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
