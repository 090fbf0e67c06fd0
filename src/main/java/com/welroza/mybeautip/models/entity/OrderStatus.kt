/*
 * Enumerates the states an order can be in and makes each one Parcelable. A state is written as
 * its constant name and read back through valueOf.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

enum class OrderStatus : Parcelable {
    PREPARING_DELIVERY,
    REQUEST_CANCEL,
    RETURN,
    ORDER_RECEPTION,
    DELIVERY_COMPLETE,
    CANCEL,
    PAYMENT_COMPLETE,
    REQUEST_EXCHANGE,
    EXCHANGE_COMPLETE,
    CONFIRM_PURCHASE,
    DELIVERY,
    REQUEST_RETURN;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<OrderStatus> {
        override fun createFromParcel(parcel: Parcel): OrderStatus {
            // A null string fails the !! check, and a name that matches no constant makes valueOf
            // throw, so renaming a constant breaks reading.
            return OrderStatus.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<OrderStatus?> {
            return arrayOfNulls(size)
        }
    }
}
