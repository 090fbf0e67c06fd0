/*
 * Wraps a single message id and parcels it as one long. Writer and reader stay in step with no
 * flags or optional fields.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

data class LiveChatVisible(val messageId: Long) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(messageId)
    }

    companion object CREATOR : Parcelable.Creator<LiveChatVisible> {
        override fun createFromParcel(parcel: Parcel): LiveChatVisible {
            return LiveChatVisible(parcel.readLong())
        }

        override fun newArray(size: Int): Array<LiveChatVisible?> {
            return arrayOfNulls(size)
        }
    }
}
