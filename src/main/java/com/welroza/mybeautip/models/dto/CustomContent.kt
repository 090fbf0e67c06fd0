/*
 * Holds the title, image URLs, link, description and display counts of a piece of content, and
 * moves it across Android Parcels. It writes nine strings in a fixed order, and the Parcel
 * constructor reads them back in that same order.
 */
package com.welroza.mybeautip.models.dto

import android.os.Parcel
import android.os.Parcelable

data class CustomContent(
    val title: String,
    val imageUrl: String,
    val imageUrl2: String,
    val imageUrl3: String? = null,
    val link: String,
    val description: String,
    val likeCount: String,
    val commentCount: String,
    val viewCount: String
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. Only imageUrl3 may come back
     * null; a null in any other slot makes its !! throw a NullPointerException.
     */
    constructor(source: Parcel) : this (
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString(),
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
    )

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(title)
        writeString(imageUrl)
        writeString(imageUrl2)
        writeString(imageUrl3)
        writeString(link)
        writeString(description)
        writeString(likeCount)
        writeString(commentCount)
        writeString(viewCount)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * Android looks up this static CREATOR field to rebuild instances and arrays from a
         * Parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<CustomContent> = object : Parcelable.Creator<CustomContent> {
            override fun createFromParcel(source: Parcel): CustomContent = CustomContent(source)
            override fun newArray(size: Int): Array<CustomContent?> = arrayOfNulls(size)
        }
    }
}
