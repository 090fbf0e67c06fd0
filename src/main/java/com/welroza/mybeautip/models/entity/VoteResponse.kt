/*
 * Wraps a list of VoteInfo entries and a userVoted id, and parcels them together. The list is
 * written as a count followed by each entry's own parcel form, then the id. createFromParcel reads
 * them back in that same order.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class VoteResponse(
    val votes : List<VoteInfo>,
    val userVoted : Long
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VoteResponse> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                VoteResponse(
                    (arrayListOf<VoteInfo>())
                        .also { list ->
                            val length = readInt()
                            // Reads exactly the count written first. Each VoteInfo reads its own
                            // fields from the shared parcel position, so for an empty list 0 is
                            // written and no entries are read before the id.
                            repeat(length) {
                                list.add(
                                    VoteInfo.CREATOR.createFromParcel(parcel)
                                )
                            }
                        },
                    readLong()
                )
            }  

            override fun newArray(size: Int) = arrayOfNulls<VoteResponse?>(size)
        }
    }
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(votes.size)
            votes.forEach { vote ->
                vote.writeToParcel(out, flags)
            }
            writeLong(userVoted)
        }
    }
}
