/*
 * Holds an optional overall rating, a recommended skin type and per-metric ratings, and moves them
 * through an Android Parcel. writeToParcel puts an int flag before each field (0 for null, 1 for
 * present), and Creator.createFromParcel reads the same flags and values in the same order, so
 * both methods must change together. The metric list is written as a count followed by each
 * MetricRatingInfo's own parcel form.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

import app.feed.filter.SkinType

data class EvaluationInfo(
        val rating: Float? = null,
        val recommendSkinType: SkinType? = null,
        val metricRatings: List<MetricRatingInfo>? = null,
): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (rating == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeFloat(rating)
        }

        if (recommendSkinType == null) out.writeInt(0) else {
            out.writeInt(1)
            // The skin type travels as its enum constant name; on reading, SkinType.valueOf throws
            // if the name no longer matches a constant.
            out.writeString(recommendSkinType.name)
        }

        if (metricRatings == null) out.writeInt(0) else {
            out.writeInt(1)
            // The count comes before the items so the reader knows how many to read; an empty list
            // writes flag 1 and size 0 and comes back as an empty list, not null.
            out.writeInt(metricRatings.size)
            for (info in metricRatings) {
                info.writeToParcel(out, flags)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<EvaluationInfo> {
        override fun createFromParcel(parcel: Parcel): EvaluationInfo {
            val rating = if (parcel.readInt() == 0) null else parcel.readFloat()
            val recommendSkinType = if (parcel.readInt() == 0) null else SkinType.valueOf(parcel.readString()!!)
            var metricRatings: ArrayList<MetricRatingInfo>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                metricRatings = ArrayList(size)
                for (i in 0 until size) {
                    // Each item is read with MetricRatingInfo.CREATOR, matching the item's own
                    // writeToParcel.
                    metricRatings.add(MetricRatingInfo.CREATOR.createFromParcel(parcel))
                }
            }
            return EvaluationInfo(rating, recommendSkinType, metricRatings)
        }

        override fun newArray(size: Int): Array<EvaluationInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EvaluationInfo> = Creator()
    }


}
