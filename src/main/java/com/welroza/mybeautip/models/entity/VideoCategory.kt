/*
 * Describes a video category and makes it Parcelable by hand. writeToParcel and CREATOR must
 * handle the fields in the same order, and both enums are stored by their names.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable
import com.welroza.mybeautip.models.dto.VideoMaskType

data class VideoCategory(
    val id: Long,
    val title: String,
    val type: VideoCategoryType,
    val shapeUrl: String? = null,
    val maskType: VideoMaskType? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(title)
        out.writeString(type.name)
        out.writeString(shapeUrl)
        // A 0 or 1 flag comes before maskType so the reader knows whether a name string follows.
        // shapeUrl needs no flag because Parcel string methods carry null themselves.
        if (maskType == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(maskType.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoCategory> {
            // Reads the fields in the order they were written. The non-null assertions throw if
            // the title or type string is null, and valueOf throws on an unknown enum name.
            override fun createFromParcel(parcel: Parcel) = VideoCategory(
                parcel.readLong(),
                parcel.readString()!!,
                VideoCategoryType.valueOf(parcel.readString()!!),
                parcel.readString(),
                if (parcel.readInt() == 0)
                    null
                else {
                    VideoMaskType.valueOf(parcel.readString()!!)
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<VideoCategory>(size)
        }
    }
}
