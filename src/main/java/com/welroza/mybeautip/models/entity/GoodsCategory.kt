/*
 * Holds one goods category, possibly with nested child categories, and lets it pass between
 * components as an Android Parcelable. CREATOR hands each parcel to the secondary constructor,
 * which reads values back in the same order writeToParcel writes them, so a change to one side
 * must be matched on the other. The nullable children and id are each preceded by a 1/0 presence
 * flag, and children are written recursively inline.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

data class GoodsCategory(
        val children: List<GoodsCategory>?,
        val createdAt: String,
        val id: Int?,
        val isMain: Boolean,
        val level: Int,
        val modifiedAt: String,
        val imageUrl: String? = null,
        val name: String,
        val displayName: String,
        val parentId: Int,
        val sort: Int) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoodsCategory> = object : Parcelable.Creator<GoodsCategory> {
            override fun createFromParcel(inParcel: Parcel) = GoodsCategory(inParcel)
            override fun newArray(size: Int): Array<GoodsCategory?> = arrayOfNulls(size)
        }
    }

    /**
     * Children are rebuilt recursively. A 0 flag yields null; otherwise a count follows. For
     * example, flag 1 and count 2 are followed by two full category records, each read through
     * CREATOR.
     */
    constructor(inParcel: Parcel) : this(
            children = if (inParcel.readInt() == 0) null else ArrayList<GoodsCategory>().apply {
                repeat(inParcel.readInt()) {
                    add(CREATOR.createFromParcel(inParcel))
                }
            },
            createdAt = inParcel.readString()!!,
            id = if (inParcel.readInt() == 0) null else inParcel.readInt(),
            isMain = inParcel.readInt() != 0,
            level = inParcel.readInt(),
            modifiedAt = inParcel.readString()!!,
            imageUrl = inParcel.readString(),
            name = inParcel.readString()!!,
            displayName = inParcel.readString()!!,
            parentId = inParcel.readInt(),
            sort = inParcel.readInt())

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        children?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach {
                it.writeToParcel(out, flags)
            }
        } ?: out.writeInt(0)
        out.writeString(createdAt)
        id?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        // Booleans are written as ints, and the constructor reads any nonzero value back as true.
        out.writeInt(if (isMain) 1 else 0)
        out.writeInt(level)
        out.writeString(modifiedAt)
        out.writeString(imageUrl)
        out.writeString(name)
        out.writeString(displayName)
        out.writeInt(parentId)
        out.writeInt(sort)
    }
}
