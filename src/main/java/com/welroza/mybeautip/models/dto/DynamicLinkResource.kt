/*
 * Pairs a resource type with a resource id and parcels them as two strings. As a plain class
 * rather than a data class, its instances compare by identity, not by their fields.
 */
package com.welroza.mybeautip.models.dto

import android.os.Parcel
import android.os.Parcelable

class DynamicLinkResource(
    val resourceType: String,
    val resourceId: String
) : Parcelable {
    /**
     * Reads type before id to match writeToParcel. A null string in either slot makes the !! throw
     * a NullPointerException.
     */
    constructor(source: Parcel) : this (
        source.readString()!!,
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(resourceType)
            writeString(resourceId)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DynamicLinkResource> = object : Parcelable.Creator<DynamicLinkResource> {
            override fun createFromParcel(source: Parcel): DynamicLinkResource = DynamicLinkResource(source)
            override fun newArray(size: Int): Array<DynamicLinkResource?> = arrayOfNulls(size)
        }
    }
}
