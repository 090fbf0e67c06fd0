/*
 * Describes one file attached to a feed item: its URL, media type, optional thumbnail and optional
 * duration. It parcels the type as its enum name.
 */
package com.welroza.mybeautip.models.dto

import android.os.Parcel
import android.os.Parcelable

data class FeedAttachedFile(
    var url: String = "",
    val type: MultipartItemType = MultipartItemType.IMAGE,
    val thumbnailUrl: String? = null,
    val duration: Long? = null
) : Parcelable {
    /**
     * MultipartItemType.valueOf throws IllegalArgumentException if the stored name matches no
     * constant. The int read decides whether a long follows; for example, 1 then 3000 gives
     * duration 3000, and 0 gives null.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        MultipartItemType.valueOf(source.readString()!!),
        source.readString(),
        if (source.readInt() == 0) null else source.readLong()
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(url)
        writeString(type.name)
        writeString(thumbnailUrl)

        // Presence flag precedes the optional duration
        if (duration == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(duration)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedAttachedFile> = object : Parcelable.Creator<FeedAttachedFile> {
            override fun createFromParcel(source: Parcel): FeedAttachedFile = FeedAttachedFile(source)
            override fun newArray(size: Int): Array<FeedAttachedFile?> = arrayOfNulls(size)
        }
    }
}
