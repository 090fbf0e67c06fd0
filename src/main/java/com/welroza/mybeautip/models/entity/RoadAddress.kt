/*
 * Holds a road address with a place id, two address parts and an optional zip code, and parcels
 * them in that field order.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

data class RoadAddress(
    val placeId: String = "",
    val roadAddrPart1: String,
    val roadAddrPart2: String,
    val zipNo: String? = ""
) : Parcelable {
    /**
     * addressLine is declared outside the constructor, so it is never parceled and is null after
     * createFromParcel. Data-class equals, hashCode and copy also ignore it.
     */
    var addressLine: String? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(placeId)
        out.writeString(roadAddrPart1)
        out.writeString(roadAddrPart2)
        out.writeString(zipNo)
    }

    companion object CREATOR : Parcelable.Creator<RoadAddress> {
        override fun createFromParcel(parcel: Parcel): RoadAddress {
            return RoadAddress(
                parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<out RoadAddress?> {
            return arrayOfNulls(size)
        }

    }
}
