/*
 * Holds a broadcast category with a mutable check flag and lets Android pass it between components
 * as a Parcel.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

data class BroadcastCategory(
        val id: Int,
        val title: String,
        var isCheck: Boolean = false
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BroadcastCategory> = object : Parcelable.Creator<BroadcastCategory> {
            override fun createFromParcel(source: Parcel): BroadcastCategory = with(source) {
                // Reads id, title, then the flag, in the exact order writeToParcel writes them;
                // the flag is stored as 1 or 0, and any non-zero value reads back as true.
                BroadcastCategory(readInt(), readString()!!, readInt() != 0)
            }

            override fun newArray(size: Int): Array<BroadcastCategory?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeInt(if(isCheck) 1 else 0)
    }
}
