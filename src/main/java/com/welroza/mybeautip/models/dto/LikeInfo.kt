/*
 * Carries one item's like state (id, whether it is liked, like count) and packs it into a Parcel
 * by hand; the writer and CREATOR must keep the same field order.
 */
package com.welroza.mybeautip.models.dto

import android.os.Parcel
import android.os.Parcelable

data class LikeInfo(
        var id: Long,
        var isLike: Boolean,
        var likeCount: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeLong(this@LikeInfo.id)
            // The boolean is written as 1 or 0, and the reader treats any nonzero int as true.
            writeInt(this@LikeInfo.isLike.let { if (this@LikeInfo.isLike) 1 else 0 })
            writeInt(this@LikeInfo.likeCount)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<LikeInfo> {

            override fun createFromParcel(parcel: Parcel): LikeInfo {
                return parcel.run {
                    val id = readLong()
                    val isLike = readInt().let { it != 0 }
                    val likeCount = readInt()

                    LikeInfo(id, isLike, likeCount)
                }
            }

            override fun newArray(size: Int): Array<LikeInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
