/*
 * Holds one community content entry (integer sequence, integer category, text) and lets Android
 * pass it between components through a Parcel, writing and reading the three fields in the same
 * order.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

class CommunityMainContent(val seq: Int,
                           val category: Int,
                           val content: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order (seq, category, content) must match the read order in createFromParcel, or
     * values land in the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.seq)
        out.writeInt(this.category)
        out.writeString(this.content)
    }

    class Creator : Parcelable.Creator<CommunityMainContent> {
        override fun createFromParcel(parcel: Parcel): CommunityMainContent {
            // Arguments are evaluated left to right, so the two readInt calls fill seq and then
            // category; a null string becomes empty content.
            return CommunityMainContent(parcel.readInt(), parcel.readInt(), parcel.readString() ?: "")
        }

        override fun newArray(size: Int): Array<CommunityMainContent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityMainContent> = CommunityMainContent.Creator()
    }
}
