/*
 * Makes an id, a display name and a rating Parcelable. writeToParcel and createFromParcel must
 * keep the same order: long, then string, then float.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

data class MetricRatingInfo(
        val id: Long,
        val displayName: String,
        val rating: Float = 0f
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(displayName)
        out.writeFloat(rating)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MetricRatingInfo> = object : Parcelable.Creator<MetricRatingInfo> {
            override fun createFromParcel(parcel: Parcel): MetricRatingInfo {
                // displayName cannot be null, so a null string read here throws instead of
                // building the object.
                return MetricRatingInfo(
                        parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readFloat()
                )
            }

            override fun newArray(size: Int): Array<MetricRatingInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
