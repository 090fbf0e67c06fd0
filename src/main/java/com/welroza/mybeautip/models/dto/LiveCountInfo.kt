/*
 * Holds a live broadcast's id with its view and like counts, and implements Parcelable so Android
 * can flatten it into a Parcel and rebuild it through CREATOR.
 */
package com.welroza.mybeautip.models.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * 라이브 방송 정보
 */
data class LiveCountInfo(
        val id: Long,
        val viewCount: Int,
        val likeCount: Int): Parcelable {

    /**
     * Reads must follow writeToParcel's order, a Long then two Ints, or the values land in the
     * wrong fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readInt(),
            parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeLong(id)
            writeInt(viewCount)
            writeInt(likeCount)
        }
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<LiveCountInfo> {
        override fun createFromParcel(parcel: Parcel): LiveCountInfo { return LiveCountInfo(parcel) }
        override fun newArray(size: Int): Array<LiveCountInfo?> { return arrayOfNulls(size) }
    }
}
