/*
 * Lets a Goods record travel through an Android Parcel. writeToParcel writes every field in a
 * fixed order, and Creator.createFromParcel reads them back in that same order to build a new
 * Goods. Nested values such as the brand, categories, metrics, store and evaluation are handed to
 * their own writeToParcel and CREATOR. Any change to field order or encoding must be made in both
 * methods together, or every later read gets shifted data.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * isMainGoods is the only var, so it can change after construction. The defaulted fields are still
 * always written and read, so a parceled copy keeps their actual values.
 */
data class Goods(
        val id: Long,
        val brand: GoodsBrand,
        val categories: List<GoodsCategory>?,
        val name: String,
        val displayName: String?,
        val type: GoodsType?,
        val thumbnailUrl: String,
        val price: Int,
        val fixedPrice: Int = 0,
        val salePrice: Int = 0,
        val reviewCount: Int,
        val metrics: List<MetricRatingInfo>?,
        val requesterRelationInfo: RequesterRelationInfo?,
        val isChecked: Boolean = false,
        var isMainGoods: Boolean = false,
        val store: GoodsStoreInfo?,
        val hashTags: String?,
        val infoHtml: String?,
        val evaluation: EvaluationInfo?
) : Parcelable {

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Goods> = Creator()
    }

    class Creator : Parcelable.Creator<Goods> {
        /**
         * The reads must match writeToParcel step for step, because one mismatch shifts every read
         * after it.
         */
        override fun createFromParcel(parcel: Parcel): Goods {
            val id = parcel.readLong()
            // The brand has no null marker because it is non-null and is always written.
            val brand = GoodsBrand.CREATOR.createFromParcel(parcel)
            // For example, two categories were written as 1, then 2, then each category's fields.
            // A null list was written as a single 0, so no size is read.
            val categories: ArrayList<GoodsCategory>? =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val list = ArrayList<GoodsCategory>(size)
                        for (i in 0 until size) {
                            list.add(GoodsCategory.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
            // The non-null assertion relies on name having been written from a non-null property,
            // and a null here throws NullPointerException.
            val name = parcel.readString()!!
            val displayName = parcel.readString()
            // The enum is sent by constant name, so valueOf throws IllegalArgumentException if the
            // name matches no current GoodsType constant.
            val type = if (parcel.readInt() == 0) null else GoodsType.valueOf(parcel.readString()!!)
            val thumbnailUrl = parcel.readString()!!
            val price = parcel.readInt()
            val fixedPrice = parcel.readInt()
            val salePrice = parcel.readInt()
            val reviewCount = parcel.readInt()
            val metrics = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<MetricRatingInfo>(size)
                for (i in 0 until size) {
                    list.add(MetricRatingInfo.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val requesterRelationInfo = if (parcel.readInt() == 0) null else RequesterRelationInfo.CREATOR.createFromParcel(
                    parcel
            )
            // Booleans were written as 1 or 0, so any non-zero value reads as true.
            val isChecked = parcel.readInt() != 0
            val isMainGoods = parcel.readInt() != 0
            val store = if (parcel.readInt() == 0) null else GoodsStoreInfo.CREATOR.createFromParcel(parcel)
            val hashTags = parcel.readString()
            val infoHtml = parcel.readString()
            val evaluation = if (parcel.readInt() == 0) null else EvaluationInfo.CREATOR.createFromParcel(parcel)

            return Goods(id, brand, categories, name, displayName, type, thumbnailUrl, price, fixedPrice, salePrice,
                    reviewCount, metrics, requesterRelationInfo,
                    isChecked, isMainGoods, store, hashTags, infoHtml, evaluation)
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<Goods?> =
                arrayOfNulls(size)
    }

    /**
     * 0 means the parceled contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    // Nullable values are preceded by a marker: 0 for null, 1 when present
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        brand.writeToParcel(out, flags)
        when (categories) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(categories.size)
                for (category in categories) {
                    category.writeToParcel(out, flags)
                }
            }
        }
        // Parcel.writeString encodes null itself, so the nullable strings displayName, hashTags
        // and infoHtml need no separate marker, unlike the nullable objects and lists.
        out.writeString(name)
        out.writeString(displayName)
        when (type) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                // Writing the constant name rather than the ordinal is what lets valueOf rebuild
                // it on read.
                out.writeString(type.name)
            }
        }
        out.writeString(thumbnailUrl)
        out.writeInt(price)
        out.writeInt(fixedPrice)
        out.writeInt(salePrice)
        out.writeInt(reviewCount)
        when (metrics) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(metrics.size)
                for (metric in metrics) {
                    metric.writeToParcel(out, flags)
                }
            }
        }
        when (requesterRelationInfo) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                requesterRelationInfo.writeToParcel(out, flags)
            }
        }
        if (isChecked) out.writeInt(1) else out.writeInt(0)
        if (isMainGoods) out.writeInt(1) else out.writeInt(0)
        when (store) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                store.writeToParcel(out, flags)
            }
        }
        out.writeString(hashTags)
        out.writeString(infoHtml)
        when (evaluation) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                evaluation.writeToParcel(out, flags)
            }
        }
    }
}
