/*
 * Bundles an Event and a CommunityCategory so both travel together in one Parcel, each written and
 * read through its own Parcelable implementation.
 */
package com.welroza.mybeautip.models.dto

import android.os.Parcel
import android.os.Parcelable
import com.welroza.mybeautip.models.entity.CommunityCategory
import com.welroza.mybeautip.models.entity.Event

data class ItemDripInfo(val event: Event, val communityCategory: CommunityCategory): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // Event must be written first because createFromParcel reads Event before
            // CommunityCategory, and with no flags or counts both values must be non-null.
            event.writeToParcel(this,flags)
            communityCategory.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemDripInfo> = object: Parcelable.Creator<ItemDripInfo> {
            override fun createFromParcel(parcel: Parcel): ItemDripInfo {
                return ItemDripInfo(Event.CREATOR.createFromParcel(parcel), CommunityCategory.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<ItemDripInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
