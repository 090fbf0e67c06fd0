/*
 * Parcelable pair of a share type and the shared item, so it can travel in Intents or Bundles. The
 * type is written by enum name, then the item writes itself into the same parcel.
 */
package com.welroza.mybeautip.domain.share

import android.os.Parcel
import android.os.Parcelable
import com.welroza.mybeautip.models.dto.ItemShare
import share.ShareType

data class ShareInfo(val shareContentType: ShareType, val item: ItemShare) : Parcelable {
    /**
     * Read order must mirror writeToParcel; a null or unknown type name throws here.
     */
    constructor(parcel: Parcel) : this(
            ShareType.valueOf(parcel.readString()!!),
            ItemShare.CREATOR.createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shareContentType.name)
        item.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareInfo> {
        override fun createFromParcel(parcel: Parcel): ShareInfo {
            return ShareInfo(parcel)
        }

        override fun newArray(size: Int): Array<ShareInfo?> {
            return arrayOfNulls(size)
        }
    }
}
