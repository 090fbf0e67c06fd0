/*
 * Describes one goods option with up to two value labels, a price, a stock count and a sold-out
 * flag, and parcels them field by field in declaration order.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

data class GoodsOption(
        val optionNo: Int,
        val optionValue1: String,
        val optionValue2: String = "",
        val optionPrice: Int,
        val stockCnt: Int,
        val soldOut: Boolean): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoodsOption> = object : Parcelable.Creator<GoodsOption> {
            override fun createFromParcel(inParcel: Parcel) = GoodsOption(inParcel)
            override fun newArray(size: Int): Array<GoodsOption?> = arrayOfNulls(size)
        }
    }

    constructor(inParcel: Parcel) : this(
            optionNo = inParcel.readInt(),
            optionValue1 = inParcel.readString()!!,
            optionValue2 = inParcel.readString()!!,
            optionPrice = inParcel.readInt(),
            stockCnt = inParcel.readInt(),
            soldOut = inParcel.readInt() != 0 )

    /**
     * Adds a slash and the second label only when that label is non-empty. For example, "Red" and
     * "L" give "Red/L", while "Red" and "" give "Red".
     */
    fun optionValue() = optionValue1 + if (optionValue2.isNotEmpty()) "/" + optionValue2 else ""

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(optionNo)
        out.writeString(optionValue1)
        out.writeString(optionValue2)
        out.writeInt(optionPrice)
        out.writeInt(stockCnt)
        // Stored as 1 or 0; the constructor treats any nonzero value as sold out.
        out.writeInt(if (soldOut) 1 else 0)
    }
}
