/*
 * Carries the id, username and avatar URL of a broadcast's creator, parcelled as a long followed
 * by two strings.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

data class BroadcastCreatedBy(
        val id: Long,
        val username: String,
        val avatarUrl: String
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BroadcastCreatedBy> = object : Parcelable.Creator<BroadcastCreatedBy> {
            override fun createFromParcel(source: Parcel): BroadcastCreatedBy = with(source) {
                // Field order must mirror writeToParcel; a null string read here would throw, but
                // the non-null constructor types mean writeToParcel never writes one.
                BroadcastCreatedBy(readLong(), readString()!!, readString()!!)
            }

            override fun newArray(size: Int): Array<BroadcastCreatedBy?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(username)
        dest.writeString(avatarUrl)
    }
}
