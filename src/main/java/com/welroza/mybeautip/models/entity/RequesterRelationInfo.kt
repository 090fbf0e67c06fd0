/*
 * Carries three yes/no flags about the requester. It makes them Parcelable so they can pass
 * between Android components in a Bundle or Intent.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

data class RequesterRelationInfo(
    val isLike: Boolean = false,
    val isReport: Boolean = false,
    val isScrap: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isLike) 1 else 0)
        out.writeInt(if (isReport) 1 else 0)
        out.writeInt(if (isScrap) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<RequesterRelationInfo> {
        override fun createFromParcel(parcel: Parcel): RequesterRelationInfo {
            // The ints are read in the same order writeToParcel wrote them: like, report, then
            // scrap. Any nonzero value becomes true, so both methods must keep the same order.
            return RequesterRelationInfo(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<out RequesterRelationInfo?> {
            return arrayOfNulls(size)
        }

    }
}
