/*
 * Describes one product attached to an event by id, ProductType, name and image URL, and parcels
 * it so that Event can embed it. writeToParcel writes the four fields in order, and
 * Creator.createFromParcel reads them back in that same order.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

class EventProductList(
    val id: Int,
    val type: ProductType,
    val name: String,
    val imageUrl: String) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(type.name)
        out.writeString(name)
        out.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<EventProductList> {
        override fun createFromParcel(parcel: Parcel): EventProductList {
            return EventProductList(
                    parcel.readInt(),
                    enumValueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<EventProductList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventProductList> = Creator()
    }
}
