/*
 * Three sort orders, each storing a string resource id in type. They parcel as the constant's name
 * and are restored with valueOf, so reading a name that matches no constant throws
 * IllegalArgumentException.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

import com.welroza.mybeautip.plus.app.R

enum class VodSort(val type: Int) : Parcelable {
    CREATED_AT(R.string.sortRecent),
    VIEW_COUNT(R.string.sortViewCount),
    HEART_COUNT(R.string.sortLikeCount);

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The named companion is itself the Creator, exposed as the static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<VodSort> {
        override fun createFromParcel(parcel: Parcel): VodSort {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<VodSort?> {
            return arrayOfNulls(size)
        }
    }


}
