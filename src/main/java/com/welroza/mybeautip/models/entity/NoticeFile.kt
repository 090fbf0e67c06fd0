/*
 * Makes a file URL and its multipart item type Parcelable, storing the type by its enum name.
 * Notice nests these records inside its own parcel.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

import com.welroza.mybeautip.models.dto.MultipartItemType

/**
 * With no arguments, the URL is empty and the type is IMAGE.
 */
data class NoticeFile(
        val url: String = "",
        val type: MultipartItemType = MultipartItemType.IMAGE
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(type.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoticeFile> = object : Parcelable.Creator<NoticeFile> {
            override fun createFromParcel(parcel: Parcel): NoticeFile {
                // Both reads assert non-null. valueOf throws if the stored name is not a
                // MultipartItemType constant.
                return NoticeFile(
                        parcel.readString()!!,
                        MultipartItemType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<NoticeFile?> {
                return arrayOfNulls(size)
            }
        }
    }
}
