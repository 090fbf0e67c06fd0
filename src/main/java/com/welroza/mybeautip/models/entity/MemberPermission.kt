/*
 * Carries five yes/no permissions for a member and parcels each one as an int, 1 for true and 0
 * for false. The values are written in declaration order, and the Parcel constructor reads them
 * back in that same order. Member writes this object only after its own presence flag of 1.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

class MemberPermission(
    val chatPost: Boolean,
    val commentPost: Boolean,
    val livePost: Boolean,
    val motdPost: Boolean,
    val revenueReturn: Boolean
) : Parcelable {
    /**
     * Any nonzero int becomes true. The five reads must stay in the same order as the writes in
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (chatPost) 1 else 0)
        parcel.writeInt(if (commentPost) 1 else 0)
        parcel.writeInt(if (livePost) 1 else 0)
        parcel.writeInt(if (motdPost) 1 else 0)
        parcel.writeInt(if (revenueReturn) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberPermission> = object : Parcelable.Creator<MemberPermission> {
            override fun createFromParcel(parcel: Parcel): MemberPermission = MemberPermission(parcel)
            override fun newArray(size: Int): Array<MemberPermission?> = arrayOfNulls(size)
        }
    }
}
