/*
 * Share payload that is passed between Android components as a Parcelable. writeToParcel and the
 * private constructor must list the fields in the same order. Nullable counts are written as a
 * presence int followed by the value. The link is stored as a nested Parcelable.
 */
package com.welroza.mybeautip.models.dto

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class ItemShare(
    val id: Long,
    val title: String,
    val description: String?,
    var thumbnail: String,
    var thumbnail2: String? = null,
    var thumbnail3: String? = null,
    var rectangleImageUrl: String? = null,
    val likeCount: Int? = null,
    val commentCount: Int? = null,
    val viewCount: Int? = null,
    var scheme: String,
    var link: Uri? = null
): Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        parcel.readParcelable(ItemShare::class.java.classLoader))

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(title)
        out.writeString(description)
        out.writeString(thumbnail)
        out.writeString(thumbnail2)
        out.writeString(thumbnail3)
        out.writeString(rectangleImageUrl)
        // This flag-then-value pair must stay in step with the matching conditional read in the
        // constructor.
        likeCount?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: run {
            out.writeInt(0)
        }
        commentCount?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: run {
            out.writeInt(0)
        }
        viewCount?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: run {
            out.writeInt(0)
        }
        out.writeString(scheme)
        out.writeParcelable(link, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemShare> {
            override fun createFromParcel(parcel: Parcel) = ItemShare(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ItemShare>(size)
        }
    }
}
