/*
 * A cart line that wraps a StoreGood with an optional option, quantity, price and timestamp, and
 * is Parcelable. writeToParcel and createFromParcel must stay in lockstep. The nullable id and
 * option each come after a 0/1 presence int, and booleans travel as 1/0 ints. StoreGood and
 * GoodsOption are written inline into the same parcel, so their own field order is part of this
 * layout.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

class StoreItem (
        val id: Long? = null,
        val checked: Boolean,
        val valid: Boolean,
        val goods: StoreGood,
        val option: GoodsOption? = null,
        val quantity: Int,
        val price: Int,
        val createdAt: Long
) : Parcelable {
    /**
     * True only when valid and soldOutFl is exactly "n"; any other flag value, including
     * uppercase, blocks purchase.
     */
    val canBuy: Boolean
        get() = valid && goods.soldOutFl == "n"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // For example, id 42 writes int 1 and then long 42, while null writes only int 0.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(id)
        }
        out.writeInt(if (checked) 1 else 0)
        out.writeInt(if (valid) 1 else 0)
        goods.writeToParcel(out, flags)

        if (option == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            option.writeToParcel(out, flags)
        }
        out.writeInt(quantity)
        out.writeInt(price)
        out.writeLong(createdAt)
    }

    companion object CREATOR : Parcelable.Creator<StoreItem> {
        override fun createFromParcel(parcel: Parcel): StoreItem {
            with(parcel) {
                // Arguments follow the write order, and the presence int is read first, so
                // readLong runs only when that int was nonzero.
                return StoreItem(
                        if (0 == readInt()) null else readLong(),
                        readInt() != 0,
                        readInt() != 0,
                        StoreGood.createFromParcel(this),
                        if (readInt() != 0) GoodsOption.CREATOR.createFromParcel(this) else null,
                        readInt(),
                        readInt(),
                        readLong()
                )
            }
        }

        override fun newArray(size: Int): Array<StoreItem?> {
            return arrayOfNulls(size)
        }
    }
}
