/*
 * Describes an event with ids, a status, texts, image URLs, required points, start and end strings
 * and an optional product list, and moves it through an Android Parcel. writeToParcel and
 * Creator.createFromParcel mirror each other field by field. The reader passes positional
 * arguments, so the constructor parameter order, the write order and the read order must all
 * agree. A nullable Long and the product list get an int presence flag, while nullable strings
 * rely on writeString and readString carrying null themselves.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

data class Event(
        val id: Long,
        val type: String,
        val status: EventStatus,
        val relationId: Long? = null,
        val title: String,
        val description: String? = null,
        val imageUrl: String? = null,
        val thumbnailImageUrl: String?,
        val bannerImageUrl: String?,
        val shareSquareImageUrl: String? = null,
        val shareRectangleImageUrl: String? = null,
        val needPoint: Int,
        val startAt: String,
        val endAt: String,
        val eventProductList: List<EventProductList>? = null

) : Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeLong(id)
                out.writeString(type)
                // Status is stored by enum name and rebuilt with enumValueOf, which throws if the
                // name is no longer a constant of EventStatus.
                out.writeString(status.name)
                // writeLong cannot take null, so a 0 or 1 flag comes first and the value is
                // written only when the flag is 1.
                if (relationId == null) out.writeInt(0) else {
                        out.writeInt(1)
                        out.writeLong(relationId)
                }
                out.writeString(title)
                // Nullable strings go straight to writeString; readString returns null for them,
                // so no flag is needed.
                out.writeString(description)
                out.writeString(imageUrl)
                out.writeString(thumbnailImageUrl)
                out.writeString(bannerImageUrl)
                out.writeString(shareSquareImageUrl)
                out.writeString(shareRectangleImageUrl)
                out.writeInt(needPoint)
                out.writeString(startAt)
                out.writeString(endAt)
                if (eventProductList == null) out.writeInt(0) else {
                        out.writeInt(1)
                        // The size comes before the items; an empty list writes flag 1 and size 0
                        // and is restored as an empty list, not null.
                        out.writeInt(eventProductList.size)
                        for (product in eventProductList) {
                                product.writeToParcel(out, flags)
                        }
                }

        }

        override fun describeContents(): Int {
                return 0
        }

        class Creator : Parcelable.Creator<Event> {
                override fun createFromParcel(parcel: Parcel): Event {
                        // Arguments are read in constructor order. The non-null assertions on
                        // type, status, title, startAt and endAt hold because those fields are
                        // non-null String or enum names when written.
                        return Event(
                                parcel.readLong(),
                                parcel.readString()!!,
                                enumValueOf(parcel.readString()!!),
                                if (parcel.readInt() == 0) null else parcel.readLong(),
                                parcel.readString()!!,
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readInt(),
                                parcel.readString()!!,
                                parcel.readString()!!,
                                if (parcel.readInt() == 0) null else {
                                        // Each product is read with EventProductList.CREATOR,
                                        // matching the product.writeToParcel calls in the writer.
                                        val size = parcel.readInt()
                                        val list = ArrayList<EventProductList>(size)
                                        for (i in 0 until size) {
                                                list.add(EventProductList.CREATOR.createFromParcel(parcel))
                                        }
                                        list
                                })
                }

                override fun newArray(size: Int): Array<Event?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Event> = Creator()
        }


}
