/*
 * Holds two broadcast permission flags, both false by default, and parcels them as a pair of ints
 * so Android can pass them between components.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

data class BroadcastPermission(
        val availableBroadcast: Boolean = false,
        val viewableLiveMenu: Boolean = false
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BroadcastPermission> = object : Parcelable.Creator<BroadcastPermission> {
            override fun createFromParcel(source: Parcel): BroadcastPermission = with(source) {
                // Reads availableBroadcast first, then viewableLiveMenu, matching the write order;
                // a non-zero int means true.
                BroadcastPermission(readInt() != 0, readInt() != 0)
            }

            override fun newArray(size: Int): Array<BroadcastPermission?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (availableBroadcast) 1 else 0)
        dest.writeInt(if (viewableLiveMenu) 1 else 0)
    }
}
