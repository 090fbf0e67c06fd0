/*
 * Holds a product id, its vote count and whether a vote is set, and passes them through Android
 * parcels in that fixed order. This is a plain class rather than a data class, so equality
 * compares instances, not field values.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * The default of 0 for voteCount applies only when a Kotlin caller leaves it out.
 */
class GoodsVote(val generalProductId: Long, val voteCount: Int = 0, val isVote: Boolean) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeLong(generalProductId)
        out.writeInt(voteCount)
        // The Boolean is stored as an Int, 1 or 0, and reading treats any non-zero value as true.
        out.writeInt(if (isVote) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GoodsVote> {
            override fun createFromParcel(parcel: Parcel): GoodsVote {
                return GoodsVote(generalProductId = parcel.readLong(),
                        voteCount = parcel.readInt(),
                        isVote = parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<GoodsVote?> {
                return arrayOfNulls(size)
            }
        }
    }
}
