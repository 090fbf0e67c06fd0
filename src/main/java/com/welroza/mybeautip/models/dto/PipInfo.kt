/*
 * Holds a Pip mode flag, an original width and height, and x/y offsets, all defaulting to off or
 * zero; it is Parcelable and writes five values that the parcel constructor reads back in the same
 * order.
 */
package com.welroza.mybeautip.models.dto

import android.os.Parcel
import android.os.Parcelable

data class PipInfo(
        var isPipMode: Boolean = false,
        var originWidth: Int = 0,
        var originHeight: Int = 0,
        var offsetX: Float = 0f,
        var offsetY: Float = 0f
): Parcelable {

    /**
     * Order must match writeToParcel: the flag as an Int, where nonzero is true, then two Ints,
     * then two Floats.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readFloat())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // The Boolean is written as 1 or 0 so that the constructor's != 0 check turns it back
            // into true or false.
            writeInt(if (isPipMode) 1 else 0)
            writeInt(originWidth)
            writeInt(originHeight)
            writeFloat(offsetX)
            writeFloat(offsetY)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PipInfo> {
        override fun createFromParcel(parcel: Parcel): PipInfo { return PipInfo(parcel) }
        override fun newArray(size: Int): Array<PipInfo?> { return arrayOfNulls(size) }
    }
}
