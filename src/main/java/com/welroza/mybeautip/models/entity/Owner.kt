/*
 * Carries a user's profile, permissions, counters and timestamps, with every field defaulted so an
 * empty instance can be built. The instance is flattened to a Parcel field by field, and
 * createFromParcel must read the fields in the same order, with the nested Permission placed
 * inline between intro and followerCount.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

class Owner(val id: Int = 0,
            val username: String = "",
            val email: String = "",
            val phoneNumber: String = "",
            val avatarUrl: String = "",
            val intro: String = "",
            val permission: Permission = Permission(),
            val followerCount: Int = 0,
            val followingCount: Int = 0,
            val videoCount: Int = 0,
            val createdAt: Long = 0,
            val modifiedAt: Long = 0) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(username)
        out.writeString(email)
        out.writeString(phoneNumber)
        out.writeString(avatarUrl)
        out.writeString(intro)
        // Permission is written with no null marker or type header. createFromParcel must
        // therefore call Permission.CREATOR directly at this exact position, or every later read
        // shifts.
        permission.writeToParcel(out, flags)
        out.writeInt(followerCount)
        out.writeInt(followingCount)
        out.writeInt(videoCount)
        out.writeLong(createdAt)
        out.writeLong(modifiedAt)
    }

    companion object CREATOR : Parcelable.Creator<Owner> {
        /**
         * Named arguments are evaluated top to bottom, so it is their order here, not the
         * constructor's, that must match writeToParcel. The string reads use !! because the
         * matching fields are non-null.
         */
        override fun createFromParcel(parcel: Parcel): Owner {
            return Owner(
                    id = parcel.readInt(),
                    username = parcel.readString()!!,
                    email = parcel.readString()!!,
                    phoneNumber = parcel.readString()!!,
                    avatarUrl = parcel.readString()!!,
                    intro = parcel.readString()!!,
                    permission = Permission.CREATOR.createFromParcel(parcel),
                    followerCount = parcel.readInt(),
                    followingCount = parcel.readInt(),
                    videoCount = parcel.readInt(),
                    createdAt = parcel.readLong(),
                    modifiedAt = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Owner?> {
            return arrayOfNulls(size)
        }
    }
}
