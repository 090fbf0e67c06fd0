/*
 * Holds five permission flags, all false by default, and parcels them as five ints in declaration
 * order. Owner writes and reads this class inline, so its layout must stay fixed.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

class Permission(val chatPost: Boolean = false,
                 val commentPost: Boolean = false,
                 val livePost: Boolean = false,
                 val motdPost: Boolean = false,
                 val revenueReturn: Boolean = false) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each flag is written as 1 or 0, and the reader treats any non-zero value as true.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (chatPost) 1 else 0)
        out.writeInt(if (commentPost) 1 else 0)
        out.writeInt(if (livePost) 1 else 0)
        out.writeInt(if (motdPost) 1 else 0)
        out.writeInt(if (revenueReturn) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Permission> {
        /**
         * Named arguments are evaluated top to bottom, which keeps these reads in the order
         * writeToParcel used.
         */
        override fun createFromParcel(parcel: Parcel): Permission {
            return Permission(
                    chatPost = parcel.readInt() != 0,
                    commentPost = parcel.readInt() != 0,
                    livePost = parcel.readInt() != 0,
                    motdPost = parcel.readInt() != 0,
                    revenueReturn = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Permission?> {
            return arrayOfNulls(size)
        }
    }
}
