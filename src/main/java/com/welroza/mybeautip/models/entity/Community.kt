/*
 * Carries a list of community content items plus an optional cursor string, and moves them through
 * an Android Parcel. writeToParcel emits the item count, then each item in list order, then the
 * cursor, and CREATOR reads them back in exactly that order.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

data class Community(val content: List<CommunityContent>, val nextCursor: String?) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Community> {
        override fun createFromParcel(source: Parcel): Community {
            // This count must be the first int written by writeToParcel, since every later read
            // depends on the items being consumed exactly size times.
            val size = source.readInt()
            val array = ArrayList<CommunityContent>(size)
            for (i in 0 until size) {
                array.add(CommunityContent.CREATOR.createFromParcel(source))
            }
            return Community(
                array,
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<Community?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeInt(content.size)
            // Each item writes itself, so CommunityContent's own write and read formats must agree
            // or the cursor read after them misaligns.
            content.forEachIndexed { index, item ->
                item.writeToParcel(it, flags)
            }
            // A null cursor is allowed here; Parcel.readString returns it as null again.
            it.writeString(nextCursor)
        }
    }

}
