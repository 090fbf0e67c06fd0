/*
 * Models a priced option tied to a general product, with fixed, sale and discount prices and a
 * quantity, and makes it Parcelable. CREATOR delegates to the parcel constructor, which must read
 * the two longs, the sold-out int, the name and the four ints in exactly the order writeToParcel
 * writes them.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

data class GoodsOptions(
        val id: Long,
        val generalProductId: Long,
        val isSoldOut: Boolean,
        val name: String,
        val fixedPrice: Int,
        val salePrice: Int,
        val discountPrice: Int,
        val quantity: Int = 0): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoodsOptions> = object : Parcelable.Creator<GoodsOptions> {
            override fun createFromParcel(inParcel: Parcel) = GoodsOptions(inParcel)
            override fun newArray(size: Int): Array<GoodsOptions?> = arrayOfNulls(size)
        }
    }

    constructor(inParcel: Parcel) : this(
            id = inParcel.readLong(),
            generalProductId = inParcel.readLong(),
            isSoldOut = inParcel.readInt() != 0 ,
            name = inParcel.readString()!!,
            fixedPrice = inParcel.readInt(),
            salePrice = inParcel.readInt(),
            discountPrice = inParcel.readInt(),
            quantity = inParcel.readInt())

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(generalProductId)
        out.writeInt(if (isSoldOut) 1 else 0)
        out.writeString(name)
        out.writeInt(fixedPrice)
        out.writeInt(salePrice)
        out.writeInt(discountPrice)
        // Quantity is always written, even when left at its default of 0, so the reader can always
        // expect it in the parcel.
        out.writeInt(quantity)
    }
}
