/*
 * Describes a pin or unpin change for one chat message, with optional text and member details, and
 * converts it to and from a Parcel. Fields are written and read in one fixed order. Nullable
 * strings rely on the Parcel's own null encoding.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

data class LiveChatPinRequest(
    val messageId: Long,
    var isPin: Boolean = false,
    val message: String? = null,
    var memberId: Long? = null,
    val username: String? = null,
    val avatarUrl: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.let {
            it.writeLong(messageId)
            it.writeInt(if (isPin) 1 else 0)
            it.writeString(message)

            // A Parcel has no null form for a long, so a presence int comes first. It is 1
            // followed by the long, or 0 alone, which makes createFromParcel return null.
            memberId?.let { mid ->
                it.writeInt(1)
                it.writeLong(mid)
            } ?: run {
                it.writeInt(0)
            }

            it.writeString(username)
            it.writeString(avatarUrl)
        }
    }

    companion object CREATOR : Parcelable.Creator<LiveChatPinRequest> {
        override fun createFromParcel(parcel: Parcel): LiveChatPinRequest {
            return LiveChatPinRequest(
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LiveChatPinRequest?> {
            return arrayOfNulls(size)
        }
    }
}
