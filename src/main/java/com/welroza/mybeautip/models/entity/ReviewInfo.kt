/*
 * Writes a review's optional rating and skin type, plus its metric ratings, into a Parcel and
 * rebuilds them from it. Each nullable field is written as a 0 or 1 presence int, followed by its
 * value only when present. The list is written as a count followed by each item's own parcel form,
 * so createFromParcel must read back in exactly that order.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

import app.feed.filter.SkinType

data class ReviewInfo(
    val rating: Int? = null,
    val recommendSkinType: SkinType? = null,
    val metricRatings: List<MetricRatingInfo> = listOf()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (rating == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(rating)
        }

        if (recommendSkinType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The skin type is stored by enum name, and SkinType.valueOf throws on read if the
            // name matches no constant.
            out.writeString(recommendSkinType.name)
        }

        val metricRatingsSize = metricRatings.size
        out.writeInt(metricRatingsSize)
        for (m in metricRatings) {
            m.writeToParcel(out, flags)
        }

    }

    companion object CREATOR : Parcelable.Creator<ReviewInfo> {
        override fun createFromParcel(parcel: Parcel): ReviewInfo {
            val rating = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            val recommendSkinType = if (parcel.readInt() != 0) {
                SkinType.valueOf(parcel.readString()!!)
            } else {
                null
            }

            val metricRatingsSize = parcel.readInt()
            val metricRatingsList = ArrayList<MetricRatingInfo>(metricRatingsSize)
            var i = 0
            // The loop reads exactly the written count of items. For example, a count of 2 calls
            // createFromParcel twice and leaves the parcel just past the last item.
            while (i != metricRatingsSize) {
                metricRatingsList.add(MetricRatingInfo.CREATOR.createFromParcel(parcel))
                ++i
            }

            return ReviewInfo(rating, recommendSkinType, metricRatingsList)
        }

        override fun newArray(size: Int): Array<out ReviewInfo?> {
            return arrayOfNulls(size)
        }

    }
}
