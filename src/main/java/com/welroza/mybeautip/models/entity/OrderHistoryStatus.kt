/*
 * Lists the order history categories, each tied to a string resource label, and makes them
 * Parcelable by writing only the constant's name, which the nested Creator turns back into the
 * same constant.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.StringRes

import com.welroza.mybeautip.plus.app.R

enum class OrderHistoryStatus(
    @StringRes
    val label: Int
) : Parcelable {
    ORDER(R.string.order),
    CANCEL_EXCHANGE_RETURN(R.string.cancel_return),
    REVIEW(R.string.review);

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the name goes into the parcel, so the label is recovered from the constant itself when
     * it is read back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
    }

    class Creator : Parcelable.Creator<OrderHistoryStatus> {
        override fun createFromParcel(parcel: Parcel): OrderHistoryStatus {
            // The !! throws if a null string was read, and valueOf throws if the name matches no
            // constant, so renaming a constant breaks parcels written under the old name.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<OrderHistoryStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderHistoryStatus> = Creator()
    }
}
