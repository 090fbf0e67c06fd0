/*
 * Holds four strings and parcels them as four strings in declaration order. The Parcel constructor
 * reads them back in the same order, and its !! throws if a null string comes back.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

data class VodKey(
        val gossipToken: String,
        val channelKey: String,
        val appId: String,
        val createdLiveAt: String
) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    /**
     * The order must match the secondary constructor. All four fields are strings, so swapping two
     * writes would swap the values silently, with no error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gossipToken)
        parcel.writeString(channelKey)
        parcel.writeString(appId)
        parcel.writeString(createdLiveAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VodKey> {
            override fun createFromParcel(parcel: Parcel): VodKey {
                return VodKey(parcel)
            }

            override fun newArray(size: Int): Array<VodKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
