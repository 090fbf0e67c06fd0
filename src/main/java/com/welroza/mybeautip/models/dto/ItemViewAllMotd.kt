/*
 * Holds one entry for a view-all list, with its content, its counters and its layout values
 * (color, margins, height), and packs it into an Android Parcel by hand. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order. Enums are stored by
 * name, and the category list is stored as a count followed by that many ints.
 */
package com.welroza.mybeautip.models.dto

import android.os.Parcel
import android.os.Parcelable

data class ItemViewAllMotd constructor(
        val id: Long = 0,
        val type: MotdDirection = MotdDirection.RIGHT,
        val category: List<Int> = emptyList(),
        val title: String = "",
        val content: String = "",
        val thumbnailUrl: String = "",
        val viewCount: Int = 0,
        val likeCount: Int = 0,
        val commentCount: Int = 0,
        val color: Int = 0,
        val marginSide: Int = 0,
        var marginTop: Int = 0,
        val height: Int = 0,
        val viewType: MotdViewType = MotdViewType.MOTD
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }
    /**
     * This write order is the parcel layout: adding or moving a field needs the same change in
     * createFromParcel, or every later read is shifted.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeLong(this@ItemViewAllMotd.id)
            // Storing the enum name means renaming a constant breaks reading older parcels,
            // because valueOf throws IllegalArgumentException on an unknown name.
            writeString(this@ItemViewAllMotd.type.name)
            // The size goes first so the reader knows how many ints follow; an empty list writes
            // just 0.
            writeInt(this@ItemViewAllMotd.category.size)
            for (category in this@ItemViewAllMotd.category) {
                writeInt(category)
            }
            writeString(this@ItemViewAllMotd.title)
            writeString(this@ItemViewAllMotd.content)
            writeString(this@ItemViewAllMotd.thumbnailUrl)
            writeInt(this@ItemViewAllMotd.viewCount)
            writeInt(this@ItemViewAllMotd.likeCount)
            writeInt(this@ItemViewAllMotd.commentCount)
            writeInt(this@ItemViewAllMotd.color)
            writeInt(this@ItemViewAllMotd.marginSide)
            writeInt(this@ItemViewAllMotd.marginTop)
            writeInt(this@ItemViewAllMotd.height)
            writeString(this@ItemViewAllMotd.viewType.name)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemViewAllMotd> {

            override fun createFromParcel(parcel: Parcel): ItemViewAllMotd {
                return parcel.run {
                    val id = readLong()
                    // The !! holds because writeToParcel always writes a non-null name here.
                    val type = MotdDirection.valueOf(readString()!!)

                    // A length of 0 yields an empty list, and the loop reads exactly as many ints
                    // as were written.
                    val length = readInt()
                    val category = ArrayList<Int>(length)
                    for (index in 0 until length) {
                        category.add(readInt())
                    }

                    val title = readString()!!
                    val content = readString()!!
                    val thumbnailUrl = readString()!!
                    val viewCount = readInt()
                    val likeCount = readInt()
                    val commentCount = readInt()
                    val color = readInt()
                    val marginSide = readInt()
                    val marginTop = readInt()
                    val height = readInt()
                    val viewType = MotdViewType.valueOf(readString()!!)

                    ItemViewAllMotd(id, type, category, title, content, thumbnailUrl, viewCount, likeCount, commentCount, color, marginSide, marginTop, height, viewType)
                }
            }

            override fun newArray(size: Int): Array<ItemViewAllMotd?> {
                return arrayOfNulls(size)
            }
        }
    }
}
