/*
 * Lists viewer statuses and parcels each one as its constant name, which is read back through
 * valueOf, so renaming a constant breaks restoring parcels written earlier.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

enum class LiveViewerStatus() : Parcelable {
  ACTIVE,
  INACTIVE,
  EXILE;

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<LiveViewerStatus> {
    override fun createFromParcel(parcel: Parcel): LiveViewerStatus {
      // Throws on a null string or an unknown name.
      return LiveViewerStatus.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<LiveViewerStatus?> {
      return arrayOfNulls(size)
    }
  }
}
