/*
 * Product line of an order, parcelled as id, optionName and quantity in that order. OrderHistory
 * writes and reads these records inline inside its own parcel.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

data class OrderHistoryProduct(val id: Long, val optionName: String, val quantity: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with (out) {
            writeLong(id)
            writeString(optionName)
            writeInt(quantity)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderHistoryProduct> = Creator()
    }

    class Creator : Parcelable.Creator<OrderHistoryProduct> {
        /**
         * Reads the three values in the order writeToParcel wrote them; the !! throws if the
         * option name was null.
         */
        override fun createFromParcel(parcel: Parcel): OrderHistoryProduct {
            val id = parcel.readLong()
            val optionName = parcel.readString()!!
            val quantity = parcel.readInt()
            return OrderHistoryProduct(id, optionName, quantity)
        }

        override fun newArray(size: Int): Array<OrderHistoryProduct?> {
            return arrayOfNulls(size)
        }
    }
}
