/*
 * Carries a video's id, like, comment and view counts and whether it is liked, as a Parcelable.
 * writeToParcel and createFromParcel must agree on the field order: a long id, likeCount, the like
 * flag as an int, commentCount, then viewCount.
 */
package com.welroza.mybeautip.models.dto

import android.os.Parcel
import android.os.Parcelable

data class VideoCountInfo(val id: Long, val likeCount: Int, val isLike: Boolean, val commentCount: Int, val viewCount: Int) :
        Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(likeCount)
        parcel.writeInt(if (isLike) 1 else 0)
        parcel.writeInt(commentCount)
        parcel.writeInt(viewCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoCountInfo> {
        override fun createFromParcel(parcel: Parcel): VideoCountInfo {
            // The reads are positional and match the write order. Because every count is an Int,
            // swapping two reads would mix up the values without raising an error.
            return VideoCountInfo(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<VideoCountInfo?> {
            return arrayOfNulls(size)
        }
    }
}
