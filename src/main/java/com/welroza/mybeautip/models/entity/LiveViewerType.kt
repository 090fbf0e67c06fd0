/*
 * Lists viewer roles and makes them Parcelable by writing the constant name, which
 * createFromParcel maps back with valueOf, so writer and reader must share the same constants.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

enum class LiveViewerType() : Parcelable{
  MEMBER,
  GUEST,
  OWNER,
  MANAGER,
  ADMIN;

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<LiveViewerType> {
    override fun createFromParcel(parcel: Parcel): LiveViewerType {
      // A null string or an unknown name throws.
      return LiveViewerType.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<LiveViewerType?> {
      return arrayOfNulls(size)
    }
  }
}
