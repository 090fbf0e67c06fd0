/*
 * Describes a community category with an id, title, optional type and hint, and flattens it into a
 * Parcel in a fixed order: id, title, a 0/1 flag saying whether a type follows, the type itself
 * when present, then hint. CREATOR must read in that same order.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable
import com.welroza.mybeautip.domain.community.main.CommunityCategoryType

data class CommunityCategory(val id: Long, val title: String, val type: CommunityCategoryType? = null, val hint: String) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CommunityCategory> {
        override fun createFromParcel(source: Parcel): CommunityCategory {
            return CommunityCategory(
                source.readLong(),
                source.readString()!!,
                if (source.readInt() == 0) null else CommunityCategoryType.CREATOR.createFromParcel(source),
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CommunityCategory?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeLong(id)
            it.writeString(title)

            // The marker int is what createFromParcel checks; without it the reader could not tell
            // whether type bytes precede hint.
            if (type == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                type.writeToParcel(it, flags)
            }

            it.writeString(hint)
        }
    }

}
