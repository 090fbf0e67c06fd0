/*
 * Lists stream key states and parcels each one as its constant name, which createFromParcel turns
 * back into the constant through valueOf.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

enum class LiveStreamKeyStateType : Parcelable {
    ACTIVE,
    INACTIVE,
    INACTIVE_LIVE,
    ACTIVE_PREP,
    ACTIVE_LIVE,
    ACTIVE_LIVE_PREP;

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(
            this.name
        )
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<LiveStreamKeyStateType> {
        override fun createFromParcel(parcel: Parcel): LiveStreamKeyStateType {
            // A null string fails the !! check, and a name that matches no constant makes valueOf
            // throw.
            return LiveStreamKeyStateType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LiveStreamKeyStateType?> {
            return arrayOfNulls(size)
        }
    }

}
