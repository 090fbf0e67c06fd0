/*
 * Describes a participant with member id, avatar, username, chat-suspension flag, viewer type,
 * status and an optional LiveKey. Gson maps is_suspended and broadcast_key onto the renamed
 * fields. Parceling writes the fields in a fixed order that createFromParcel mirrors, and type and
 * status are handed to their own creators.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

data class Participant(val memberId: Long,
                       val avatarUrl: String?,
                       val username: String,
                       @SerializedName("is_suspended")
                       var isChatSuspend: Boolean = false,
                       var type: LiveViewerType = LiveViewerType.MEMBER,
                       var status: LiveViewerStatus = LiveViewerStatus.ACTIVE,
                       @SerializedName("broadcast_key")
                       val liveKey: LiveKey? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(memberId)
        out.writeString(avatarUrl)
        out.writeString(username)
        // The flag is stored as 1 or 0, and the reader treats any non-zero int as true.
        out.writeInt(if (isChatSuspend) 1 else 0)
        type.writeToParcel(out, flags)
        status.writeToParcel(out, flags)
        // A leading 0 or 1 records whether LiveKey fields follow, so the reader knows whether to
        // consume them.
        if (liveKey == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            liveKey.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Participant> {
        override fun createFromParcel(parcel: Parcel): Participant {
            val memberId = parcel.readLong()
            val avatarUrl = parcel.readString()
            val username = parcel.readString()!!
            val isChatSuspend = parcel.readInt() != 0
            val type = LiveViewerType.CREATOR.createFromParcel(parcel)
            val status = LiveViewerStatus.CREATOR.createFromParcel(parcel)
            val liveKey = if (parcel.readInt() == 0) {
                null
            } else {
                // LiveKey is rebuilt with the creator found by parcelableCreator, so that creator
                // and LiveKey's writeToParcel must agree on layout.
                parcelableCreator<LiveKey>().createFromParcel(parcel)
            }

            // These arguments are positional and must follow the constructor's parameter order.
            return Participant(memberId, avatarUrl, username, isChatSuspend, type, status, liveKey)
        }

        override fun newArray(size: Int): Array<Participant?> {
            return arrayOfNulls(size)
        }
    }
}
