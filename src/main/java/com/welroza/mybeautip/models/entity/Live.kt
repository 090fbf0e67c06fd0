/*
 * Describes a live broadcast that Android can pass between components through a Parcel.
 * writeToParcel flattens each field in declaration order, and the Parcel constructor reads them
 * back in that same order, so the two must change together. Nested types write and read
 * themselves, and optional ones sit behind a 0/1 presence flag.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Live(
        val id: Long, // required
        val status: LiveStatus, // required
        val title: String, // required
        var category: BroadcastCategory, // required
        val url: String? = null,
        var viewerCount: Int = 0,
        var heartCount: Int = 0,
        val startedAt: String,
        val endedAt: String? = null,
        val thumbnailUrl: String, // required
        val createdBy: BroadcastCreatedBy, // required
        var notice: String? = null,
        var isScreenShow: Boolean = true,
        var isSoundOn: Boolean = true,
        var canChat: Boolean = true,
        val pinMessage: LiveChat? = null,
        val relationInfo: LiveRelationInfo? = null,
        var goodsList: List<Goods>? = null): Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, since a mismatch would shift
     * every later read. The non-null asserts on title, startedAt and thumbnailUrl throw if null
     * was written there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcelableCreator<LiveStatus>().createFromParcel(parcel),
        parcel.readString()!!,
        BroadcastCategory.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        BroadcastCreatedBy.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) LiveChat.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) parcelableCreator<LiveRelationInfo>().createFromParcel(parcel) else null,

        if (parcel.readInt() == 0) null else {
            // The goods list is laid out as a presence flag, a count, then each item: two goods
            // read as 1, 2, then two Goods, a null list as just 0, and an empty list as 1, 0.
            var size = parcel.readInt()
            val list: MutableList<Goods> = ArrayList(size)
            // Post-decrement runs the body exactly size times: with size 2 it tests 2 and 1, then
            // stops at 0.
            while (size-- != 0) {
                list.add(Goods.CREATOR.createFromParcel(parcel))
            }
            list
        }

    )

    /**
     * A 0 bitmask declares no special contents, such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        status.writeToParcel(parcel, flags)
        parcel.writeString(title)

        category.writeToParcel(parcel, flags)
        parcel.writeString(url)
        parcel.writeInt(viewerCount)
        parcel.writeInt(heartCount)
        parcel.writeString(startedAt)
        parcel.writeString(endedAt)
        parcel.writeString(thumbnailUrl)
        createdBy.writeToParcel(parcel, flags)

        parcel.writeString(notice)
        // Booleans are written as 1 or 0, matching the != 0 checks on read.
        parcel.writeInt(if (isScreenShow) 1 else 0)
        parcel.writeInt(if (isSoundOn) 1 else 0)
        parcel.writeInt(if (canChat) 1 else 0)
        // The 0 or 1 tells the reader whether a nested LiveChat follows.
        if (pinMessage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pinMessage.writeToParcel(parcel, flags)
        }
        if (relationInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            relationInfo.writeToParcel(parcel, flags)
        }

        // Copies the mutable goodsList into a local so the null check and the writes see the same
        // list.
        val items = goodsList
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)

            parcel.writeInt(items.size)
            items.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Named CREATOR so Android's unparceling can find it on Live, and it delegates to the Parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<Live> {
        override fun createFromParcel(parcel: Parcel): Live {
            return Live(parcel)
        }

        override fun newArray(size: Int): Array<Live?> {
            return arrayOfNulls(size)
        }
    }

}
