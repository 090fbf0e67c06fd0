/*
 * Wraps one hashtag keyword string so it can be passed through an Android parcel.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

data class HashTagInfo(val keyword: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(keyword)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HashTagInfo> {
            override fun createFromParcel(parcel: Parcel): HashTagInfo {
                // Unlike GoodsPolicy, a null string read here does not throw; the elvis operator
                // replaces it with an empty keyword, so the non-null keyword field always gets a
                // value.
                return HashTagInfo(keyword = parcel.readString() ?: "")
            }

            override fun newArray(size: Int): Array<HashTagInfo?> {
                return arrayOfNulls(size)
            }

        }
    }
}
