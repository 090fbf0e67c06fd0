/*
 * Holds one live chat message with pin, hide and report flags, an optional creator and a custom
 * type, and converts it to and from an Android Parcel. writeToParcel and CREATOR.createFromParcel
 * must handle the same fields in the same order, because a Parcel stores no field names.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class LiveChat(
    val messageId: Long,
    val message: String,
    var isPin: Boolean = false,
    var isHidden: Boolean = false,
    var isReport: Boolean = false,
    val createdBy: ChatCreatedBy? = null,
    val customType: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each boolean is written as int 1 or 0 and read back as true for any nonzero int.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.let {
            it.writeLong(messageId)
            it.writeString(message)
            it.writeInt(if (isPin) 1 else 0)
            it.writeInt(if (isHidden) 1 else 0)
            it.writeInt(if (isReport) 1 else 0)

            // A presence int comes before the nullable creator. It is 1 followed by the creator's
            // own fields, or 0 alone, and the reader checks it before using the ChatCreatedBy
            // creator.
            createdBy?.let { creator ->
                it.writeInt(1)
                creator.writeToParcel(out, flags)
            } ?: run {
                it.writeInt(0)
            }

            it.writeString(customType)
        }
    }

    companion object CREATOR : Parcelable.Creator<LiveChat> {
        override fun createFromParcel(parcel: Parcel): LiveChat {
            return LiveChat(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcelableCreator<ChatCreatedBy>().createFromParcel(parcel) else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LiveChat?> {
            return arrayOfNulls(size)
        }
    }
}
