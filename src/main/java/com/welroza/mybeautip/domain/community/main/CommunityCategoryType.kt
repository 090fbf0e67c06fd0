/*
 * Packs the community category kinds into a Parcelable enum so a value can travel in a Bundle;
 * writeToParcel and CREATOR must agree on the format.
 */
package com.welroza.mybeautip.domain.community.main

import android.os.Parcel
import android.os.Parcelable

enum class CommunityCategoryType: Parcelable {
    GROUP,
    BLIND,
    VOTE,
    DRIP,
    NORMAL,
    EVENT,
    KING_TIP;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityCategoryType> = object : Parcelable.Creator<CommunityCategoryType> {
            override fun createFromParcel(source: Parcel): CommunityCategoryType {
                val name = source.readString()!!
                // The parcel carries only the constant's name; a name with no matching constant
                // makes valueOf throw, and a null string fails at the !! above.
                return valueOf(name)
            }

            override fun newArray(size: Int): Array<CommunityCategoryType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
