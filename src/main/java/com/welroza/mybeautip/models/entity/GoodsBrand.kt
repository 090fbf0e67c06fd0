/*
 * Packs a brand's id, name and optional displayName into a Parcel and rebuilds it, with Creator
 * reading the fields in the order writeToParcel writes them.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

data class GoodsBrand(
        val id: Long,
        val name: String,
        val displayName: String?
) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<GoodsBrand> = Creator()
    }

    class Creator : Parcelable.Creator<GoodsBrand> {
        /**
         * name is read with a non-null assertion, matching its non-null property. displayName may
         * come back null because writeString encodes null.
         */
        override fun createFromParcel(parcel: Parcel): GoodsBrand =
                GoodsBrand(
                        parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readString()
                )

        override fun newArray(size: Int): Array<GoodsBrand?> =
                arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeString(displayName)
    }
}
