/*
 * Order summary that can travel between Android components as a Parcelable. writeToParcel flattens
 * the fields in a fixed order, and Creator.createFromParcel reads them back in exactly that order.
 * Nested status and product values are written and read through their own Parcelable code inside
 * the same parcel.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

import com.welroza.mybeautip.models.dto.OrderType

data class OrderHistory(
    val id: Long,
    val countryCode: String,
    val orderType: OrderType,
    val status: OrderStatus,
    val orderNumber: String,
    val thumbnailUrl: String,
    val createdAt: String,
    val brandName: String,
    val storeName: String,
    val orderProducts: List<OrderHistoryProduct>,
    val isReviewed: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The sequence written here must match createFromParcel step for step, because a parcel has no
     * field names and reads go strictly by position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            out.writeLong(id)
            out.writeString(countryCode)
            // The enum is stored by name, so createFromParcel's valueOf throws if a constant is
            // renamed between writing and reading.
            out.writeString(orderType.name)
            // Status writes its own fields inline into the same parcel rather than as a separate
            // parcelable; OrderStatus.CREATOR reads them back from the same position.
            status.writeToParcel(out, flags)
            out.writeString(orderNumber)
            out.writeString(thumbnailUrl)
            out.writeString(createdAt)
            out.writeString(brandName)
            out.writeString(storeName)
            // The count prefix tells the reader how many product records follow, for example 2
            // followed by two id/optionName/quantity records.
            out.writeInt(orderProducts.size)
            orderProducts.forEach {
                it.writeToParcel(out, flags)
            }
            // Stored as 1 or 0; the reader treats any nonzero value as true.
            out.writeInt(if (isReviewed) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<OrderHistory> {
        override fun createFromParcel(parcel: Parcel): OrderHistory {
            val id = parcel.readLong()
            // The !! throws if the parcel holds a null string at this position.
            val countryCode = parcel.readString()!!
            val orderType = OrderType.valueOf(parcel.readString()!!)
            val orderStatus = OrderStatus.CREATOR.createFromParcel(parcel)
            val orderNumber = parcel.readString()!!
            val thumbnailUrl = parcel.readString()!!
            val createdAt = parcel.readString()!!
            val brandName = parcel.readString()!!
            val storeName = parcel.readString()!!
            val size = parcel.readInt()
            // Starting capacity comes from the stored count, and the loop consumes exactly that
            // many product records before the flag is read.
            val orderProducts = ArrayList<OrderHistoryProduct>(size)
            for (i in 0 until size) {
                orderProducts.add(OrderHistoryProduct.CREATOR.createFromParcel(parcel))
            }
            val isReviewed = parcel.readInt() != 0
            return OrderHistory(
                id,
                countryCode,
                orderType,
                orderStatus,
                orderNumber,
                thumbnailUrl,
                createdAt,
                brandName,
                storeName,
                orderProducts,
                isReviewed
            )
        }

        override fun newArray(size: Int): Array<OrderHistory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderHistory> = Creator()
    }
}
