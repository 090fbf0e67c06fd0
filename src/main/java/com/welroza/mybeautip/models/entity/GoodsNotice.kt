/*
 * Carries a named goods notice with a description, and parcels both strings in a fixed
 * name-then-description order that the parcel constructor reads back the same way.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

data class GoodsNotice(
        val name: String,
        val description: String): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoodsNotice> = object : Parcelable.Creator<GoodsNotice> {
            override fun createFromParcel(inParcel: Parcel) = GoodsNotice(inParcel)
            override fun newArray(size: Int): Array<GoodsNotice?> = arrayOfNulls(size)
        }
    }

    /**
     * Both reads assert non-null, so a parcel whose strings are missing throws here.
     */
    constructor(inParcel: Parcel) : this(
        name = inParcel.readString()!!,
        description = inParcel.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(description)
    }
}
