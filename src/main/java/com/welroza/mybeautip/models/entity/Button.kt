/*
 * Describes a button by name, link type and parameter, parcelled as three strings; unlike its
 * neighbouring data classes, it has no generated equals, hashCode or copy.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

class Button(val name: String,
             val linkType: String,
             val parameter: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(linkType)
        dest.writeString(parameter)
    }

    /**
     * The named companion object is itself the Creator, so Java sees it as the static CREATOR
     * field that Android expects.
     */
    companion object CREATOR : Parcelable.Creator<Button> {
        override fun createFromParcel(source: Parcel): Button {
            with(source) {
                return Button(readString()!!, readString()!!, readString()!!)
            }
        }

        override fun newArray(size: Int): Array<Button?> = arrayOfNulls(size)
    }
}
