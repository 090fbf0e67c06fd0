/*
 * Carries a VOD item's id with its view and like counts as a Parcelable, written and read in the
 * same fixed order.
 */
package com.welroza.mybeautip.models.dto

import android.os.Parcel
import android.os.Parcelable

data class VodCountInfo(val id: Long, val viewCount: Int, val likeCount: Int) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(viewCount)
        parcel.writeInt(likeCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VodCountInfo> {
        override fun createFromParcel(parcel: Parcel): VodCountInfo {
            // viewCount is read before likeCount, matching writeToParcel. Both are Ints, so a
            // swapped order would go unnoticed.
            return VodCountInfo(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<VodCountInfo?> {
            return arrayOfNulls(size)
        }
    }
}
