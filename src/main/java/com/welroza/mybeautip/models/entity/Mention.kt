/*
 * Makes a username and an optional member id Parcelable, writing and reading the fields in one
 * fixed order so that a parcel round trip rebuilds the same values.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

class Mention(
        val username: String?,
        val memberId: Long?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(username)
        // A parcel cannot hold a null long, so a flag int goes first: 0 means null, and 1 means a
        // long follows. createFromParcel must read this flag before the id.
        with(memberId) {
            if (this == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeLong(this)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Mention> = object : Parcelable.Creator<Mention> {
            override fun createFromParcel(parcel: Parcel): Mention {
                return Mention(
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readLong()
                        }
                )
            }

            override fun newArray(size: Int): Array<Mention?> {
                return arrayOfNulls(size)
            }
        }
    }
}
