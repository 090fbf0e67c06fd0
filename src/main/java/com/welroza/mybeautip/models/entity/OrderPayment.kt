/*
 * Carries a payment record and flattens it into a Parcel field by field; the nested Creator reads
 * the fields back in exactly the same order, so writeToParcel and createFromParcel must always
 * change together.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

data class OrderPayment(
    val id: String,
    val paymentId: String?,
    val method: String,
    var cardName: String? = null,
    val message: String? = null,
    val receipt: String? = null,
    val image: String? = null,
    val createdAt: Long,
    val modifiedAt: Long,
    val deletedAt: Long? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        // Nullable strings need no presence flag because writeString records a null itself.
        out.writeString(this.paymentId)
        out.writeString(this.method)
        out.writeString(this.cardName)
        out.writeString(this.message)
        out.writeString(this.receipt)
        out.writeString(this.image)
        out.writeLong(this.createdAt)
        out.writeLong(this.modifiedAt)

        // A Parcel has no nullable long, so an int flag (0 absent, 1 present) comes before the
        // optional value; for example, deletedAt = 5 writes 1 and then 5, while null writes only
        // 0.
        if (this.deletedAt == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(this.deletedAt)
        }
    }

    class Creator : Parcelable.Creator<OrderPayment> {
        override fun createFromParcel(parcel: Parcel): OrderPayment {
            // Arguments follow the write order; the !! on id and method throws if a null was
            // stored for them.
            return OrderPayment(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<OrderPayment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderPayment> = Creator()
    }
}
