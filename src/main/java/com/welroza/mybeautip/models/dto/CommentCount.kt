/*
 * Carries a comment total for one item and passes it between Android components as a Parcelable.
 * writeToParcel writes id then commentCount, and CREATOR reads them back in that same order, so
 * both sides must change together.
 */
package com.welroza.mybeautip.models.dto

import android.os.Parcel
import android.os.Parcelable

data class CommentCount (
    var id: Long,
    var commentCount: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(commentCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<CommentCount> {
            override fun createFromParcel(parcel: Parcel): CommentCount {
                return CommentCount(parcel.readLong(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<CommentCount?> {
                return arrayOfNulls(size)
            }
        }
    }
}
