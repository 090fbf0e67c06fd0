/*
 * Holds one vote option (id, file URL, vote count and voted flag) and flattens it into an Android
 * Parcel and back. createFromParcel must read the fields in exactly the order writeToParcel writes
 * them.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class VoteInfo(
    val id: Long,
    val fileUrl : String,
    val count : Int = 0,
    val isVoted : Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VoteInfo> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                VoteInfo(
                    readLong(),
                    readString()!!,
                    readInt(),
                    readInt() != 0
                )
            }  

            override fun newArray(size: Int) = arrayOfNulls<VoteInfo?>(size)
        }
    }
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(id)
            writeString(fileUrl)
            writeInt(count)
            // The flag is written as an int, 1 or 0, and createFromParcel turns any nonzero int
            // back into true.
            writeInt(if (isVoted) 1 else 0)
        }
    }
}
