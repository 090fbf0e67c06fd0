/*
 * Wraps a single mutable isScrap flag and parcels it as one int, 1 for true and 0 for false.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

data class VodRelationInfo(
        var isScrap: Boolean
) : Parcelable {
    /**
     * Any nonzero int reads as true, so the single 1 or 0 written below round-trips exactly.
     */
    constructor(parcel: Parcel) : this(parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isScrap) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VodRelationInfo> {
            override fun createFromParcel(parcel: Parcel): VodRelationInfo {
                return VodRelationInfo(parcel)
            }

            override fun newArray(size: Int): Array<VodRelationInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
