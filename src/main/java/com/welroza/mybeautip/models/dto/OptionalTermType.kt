/*
 * Records whether one optional term, identified by a string type, was accepted, and implements
 * Parcelable so Android can write it to a Parcel and rebuild it through CREATOR.
 */
package com.welroza.mybeautip.models.dto

import android.os.Parcel
import android.os.Parcelable

data class OptionalTermType(
        val termType: String,
        val isAccept: Boolean
): Parcelable {

    /**
     * Reads in write order; the Boolean arrives as an Int where any nonzero value means accepted,
     * and a null string throws at the !! assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(termType)
            // Stored as 1 or 0 so the constructor's != 0 check restores it.
            writeInt(if(isAccept) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<OptionalTermType> {
        override fun createFromParcel(parcel: Parcel): OptionalTermType { return OptionalTermType(parcel) }
        override fun newArray(size: Int): Array<OptionalTermType?> { return arrayOfNulls(size) }
    }
}
