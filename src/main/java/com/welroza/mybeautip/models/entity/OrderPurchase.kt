/*
 * Holds one purchased item of an order, with its goods, option, price, shipping and inquiry
 * details, and lets it be sent through an Android Parcel. writeToParcel flattens the fields in a
 * fixed order, and CREATOR.createFromParcel rebuilds the object by reading them back in that same
 * order. Each nullable Long is stored behind a 0/1 int marker, while nullable Strings are written
 * directly.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class OrderPurchase(val id: Long,
                         val orderId: Long,
                         val status: String,
                         val state: Int,
                         val goodsNo: String,
                         val goodsNm: String,
                         val goodsPrice: Int,
                         val thumbnail: String,
                         val optionId: Long? = null,
                         val optionPrice: String? = null,
                         val optionValue: String? = null,
                         val quantity: Int,
                         val totalPrice: Long,
                         val videoId: Long? = null,
                         val inquireId: Long? = null,
                         val invoice: String?,
                         val carrier: String?,
                         val inquiryInfo: String,
                         val returnPolicy: String,
                         val createdAt: Date,
                         val deletedAt: Long? = null) : Parcelable {

    /**
     * Returns 0 because the flattened data holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(orderId)
        out.writeString(status)
        out.writeInt(state)
        out.writeString(goodsNo)
        out.writeString(goodsNm)
        out.writeInt(goodsPrice)
        out.writeString(thumbnail)

        // Parcel has no nullable long write, so an int marker comes first: 0 means null and
        // nothing follows, and 1 means a long follows. For example, a null optionId writes only 0,
        // and an optionId of 5 writes 1 and then 5.
        if (optionId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(optionId)
        }

        // Nullable Strings need no marker, because writeString accepts null and readString gives
        // it back as null.
        out.writeString(optionPrice)
        out.writeString(optionValue)
        out.writeInt(quantity)
        out.writeLong(totalPrice)

        if (videoId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(videoId)
        }

        if (inquireId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(inquireId)
        }

        out.writeString(invoice)
        out.writeString(carrier)
        out.writeString(inquiryInfo)
        out.writeString(returnPolicy)
        // Date is written as a Serializable, and createFromParcel casts the value it reads back to
        // Date.
        out.writeSerializable(createdAt)

        if (deletedAt == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(deletedAt)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderPurchase> = object : Parcelable.Creator<OrderPurchase> {
            // Arguments are read in exactly the order writeToParcel writes them. Adding, removing
            // or moving a field in one method without the other shifts every later read. The !!
            // reads back non-null String fields, and a null there throws.
            override fun createFromParcel(`in`: Parcel): OrderPurchase {
                return OrderPurchase(`in`.readLong()
                        , `in`.readLong()
                        , `in`.readString()!!
                        , `in`.readInt()
                        , `in`.readString()!!
                        , `in`.readString()!!
                        , `in`.readInt()
                        , `in`.readString()!!
                        , if (`in`.readInt() == 0) null else `in`.readLong()
                        , `in`.readString()
                        , `in`.readString()
                        , `in`.readInt()
                        , `in`.readLong()
                        , if (`in`.readInt() == 0) null else `in`.readLong()
                        , if (`in`.readInt() == 0) null else `in`.readLong()
                        , `in`.readString()
                        , `in`.readString()
                        , `in`.readString()!!
                        , `in`.readString()!!
                        , `in`.readSerializable() as Date
                        , if (`in`.readInt() == 0) null else `in`.readLong())
            }

            // Supplies an empty typed array so that arrays of OrderPurchase can be unparceled.
            override fun newArray(size: Int): Array<OrderPurchase?> {
                return arrayOfNulls(size)
            }
        }
    }
}
