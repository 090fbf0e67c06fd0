/*
 * Holds one Vod item and converts it to and from an Android Parcel. writeToParcel writes the
 * fields in a fixed order, and the Parcel constructor reads them back in exactly that order.
 * Before each nullable nested object, and before the nullable isVisible flag, it writes a 0/1
 * marker int that tells the reader whether a value follows. Nested BroadcastCreatedBy,
 * VodRelationInfo, BroadcastCategory and VodKey values are written through their own writeToParcel
 * and read back through their CREATORs.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

data class Vod(
        val id: Long,
        val videoKey: Long,
        val url: String,
        val title: String,
        val thumbnailUrl: String,
        var viewCount: Int = 0,
        var heartCount: Int = 0,
        val member: BroadcastCreatedBy,
        val relationInfo: VodRelationInfo? = null,
        val transcodeAt: String? = null,
        val category: BroadcastCategory? = null,
        val notice: String? = null,
        val isVisible: Boolean? = null,
        val vodKey: VodKey? = null

) : Parcelable {
    /**
     * Kotlin evaluates arguments left to right, so each marker int is read before the value it
     * guards. Changing the order of any argument here without changing writeToParcel the same way
     * shifts every later read.
     */
    constructor(parcel: Parcel) : this(parcel.readLong(),
            parcel.readLong(),
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readInt(),
            BroadcastCreatedBy.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else VodRelationInfo.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else BroadcastCategory.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else VodKey.CREATOR.createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(videoKey)
        parcel.writeString(url)
        parcel.writeString(title)
        parcel.writeString(thumbnailUrl)
        parcel.writeInt(viewCount)
        parcel.writeInt(heartCount)
        member.writeToParcel(parcel, flags)
        // Marker 0 means the value is absent and marker 1 means the object follows. For example, a
        // null relationInfo writes the single int 0, and the reader returns null without consuming
        // anything more.
        if (relationInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            relationInfo.writeToParcel(parcel, flags)
        }

        // transcodeAt and notice need no marker because writeString records a null itself and
        // readString returns it.
        parcel.writeString(transcodeAt)

        if (category == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            category.writeToParcel(parcel, flags)
        }

        parcel.writeString(notice)

        // A set isVisible takes two ints: the marker 1, then 1 for true or 0 for false. For
        // example, false is written as 1, 0.
        if (isVisible == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isVisible) 1 else 0)
        }

        if (vodKey == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vodKey.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Vod> {
            override fun createFromParcel(parcel: Parcel): Vod {
                return Vod(parcel)
            }

            override fun newArray(size: Int): Array<Vod?> {
                return arrayOfNulls(size)
            }
        }
    }
}
