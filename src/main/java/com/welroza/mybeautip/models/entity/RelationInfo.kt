/*
 * Holds three relation flags that can travel through an Android Parcel, with each flag written as
 * an int and read back in the same order.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

data class RelationInfo(
        val isBlock: Boolean = false,
        val isReport: Boolean = false,
        val isFollow: Boolean = false
) : Parcelable {
    /**
     * The order isBlock, isReport, isFollow must match createFromParcel, or flags land in the
     * wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isBlock) 1 else 0)
        out.writeInt(if (isReport) 1 else 0)
        out.writeInt(if (isFollow) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RelationInfo> = Creator()
    }

    class Creator : Parcelable.Creator<RelationInfo> {
        override fun createFromParcel(parcel: Parcel): RelationInfo =
                RelationInfo(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0)

        override fun newArray(size: Int): Array<RelationInfo?> = arrayOfNulls(size)
    }
}
