/*
 * Wraps a CustomContent as a Kakao SDK DefaultTemplate that can also be parcelled. Its parcel form
 * is exactly the content's nine strings, with nothing of its own added.
 */
package com.welroza.mybeautip.models.dto

import android.os.Parcel
import android.os.Parcelable

import com.kakao.sdk.template.model.DefaultTemplate

data class CustomTemplate(
    val content: CustomContent
) : DefaultTemplate, Parcelable {
    /**
     * Delegates to CustomContent's CREATOR, so it consumes the same fields, in the same order,
     * that writeToParcel emits through content.
     */
    constructor(source: Parcel) : this(
        CustomContent.CREATOR.createFromParcel(source)!!
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        content.writeToParcel(out, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CustomTemplate> = object : Parcelable.Creator<CustomTemplate> {
            override fun createFromParcel(source: Parcel): CustomTemplate = CustomTemplate(source)
            override fun newArray(size: Int): Array<CustomTemplate?> = arrayOfNulls(size)
        }
    }
}
