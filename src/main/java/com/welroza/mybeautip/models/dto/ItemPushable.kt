/*
 * Carries a user's main push-consent flag and an optional list of OptionalTermType choices across
 * Android Parcels. The private constructor reads fields in exactly the order writeToParcel writes
 * them: the flag as an int, then a presence marker, then the count and each item. CREATOR is the
 * entry point Android uses to rebuild it.
 */
package com.welroza.mybeautip.models.dto

import android.os.Parcel
import android.os.Parcelable

data class ItemPushable(
    val pushable: Boolean = false,     // 공식 푸시 수신
    val optionalPushable: List<OptionalTermType>? = null    // 선택 푸시 수신
): Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) {
            parcel.readInt().let { count ->
                ArrayList<OptionalTermType>(count).apply {
                    for (index in 0 until count) {
                        // Each element is decoded by OptionalTermType's own creator, matching
                        // item.writeToParcel below, so each element's layout is defined by that
                        // type.
                        add(OptionalTermType.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        } else {
            null
        }
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if(pushable) 1 else 0)
        optionalPushable?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { item ->
                item.writeToParcel(out, flags)
            }
        } ?: run {
            out.writeInt(0)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemPushable> {
            override fun createFromParcel(parcel: Parcel) = ItemPushable(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ItemPushable>(size)
        }
    }
}
