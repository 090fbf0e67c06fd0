/*
 * A product summary that can be passed through an Android Parcel. writeToParcel writes the four
 * strings and then the three ints. CREATOR reads them back in exactly that order, so adding or
 * reordering a field means changing both sides together.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

data class StoreGood(
        val goodsNo: String,
        val goodsNm: String,
        val listImageData: String,
        val soldOutFl: String,
        val goodsDiscount: Int,
        val goodsPrice: Int,
        val fixedPrice: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings are written before ints because the reader depends on this sequence, not on field
     * names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(goodsNo)
        out.writeString(goodsNm)
        out.writeString(listImageData)
        out.writeString(soldOutFl)
        out.writeInt(goodsDiscount)
        out.writeInt(goodsPrice)
        out.writeInt(fixedPrice)
    }

    companion object CREATOR : Parcelable.Creator<StoreGood> {
        /**
         * Each readString is asserted non-null, so a parcel without these strings throws rather
         * than building a partial object.
         */
        override fun createFromParcel(parcel: Parcel): StoreGood {
            with(parcel) {
                return StoreGood(
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readInt(),
                        readInt(),
                        readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<StoreGood?> {
            return arrayOfNulls(size)
        }
    }
}
