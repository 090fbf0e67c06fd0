/*
 * Lets a community category item travel through an Android Parcel. writeToParcel writes id, title,
 * the nested CommunityCategory, then hint, and CREATOR reads them back in that same order.
 */
package com.welroza.mybeautip.models.dto

import android.os.Parcel
import android.os.Parcelable
import com.welroza.mybeautip.models.entity.CommunityCategory

data class ItemCommunityCategory(val id: Int, val title: String, val type: CommunityCategory, val hint: String = "hint") : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(id)
            writeString(title)
            // The category writes its own fields into this parcel, so they sit between title and
            // hint.
            type.writeToParcel(parcel, flags)
            writeString(hint)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemCommunityCategory> {
        override fun createFromParcel(parcel: Parcel): ItemCommunityCategory {
            // The read order must mirror writeToParcel, and the !! asserts throw if a string reads
            // back as null.
            return ItemCommunityCategory(parcel.readInt(), parcel.readString()!!, CommunityCategory.CREATOR.createFromParcel(parcel), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ItemCommunityCategory?> {
            return arrayOfNulls(size)
        }
    }
}
