/*
 * Carries a member id and a date string as an Android Parcelable. writeToParcel writes the long
 * and then the string, and the nested Creator, exposed as CREATOR, reads them back in that order.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

data class ErrorMemberDateInfo(
    val memberId: Long,
    val date: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(memberId)
        dest.writeString(date)
    }

    class Creator : Parcelable.Creator<ErrorMemberDateInfo> {
        override fun createFromParcel(parcel: Parcel): ErrorMemberDateInfo {
            // The long must be read before the string to match the write order; !! turns a null
            // date string into an exception.
            return ErrorMemberDateInfo(parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ErrorMemberDateInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorMemberDateInfo> = Creator()
    }
}
