/*
 * Lists the store tabs, each tied to a string resource for its label. The enum is made Parcelable
 * by hand, writing its constant name to the Parcel and reading it back.
 */
package com.welroza.mybeautip.models.dto

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.StringRes

import com.welroza.mybeautip.plus.app.R

enum class StoreTabType(@StringRes val label: Int) : Parcelable {
    TODAY(label = R.string.today_tab_label),
    PRE_ORDER(label = R.string.pre_order),
    EVENT(label = R.string.tabEvent);


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreTabType> = object: Parcelable.Creator<StoreTabType> {
            override fun createFromParcel(parcel: Parcel): StoreTabType {
                // valueOf throws IllegalArgumentException if the stored name no longer matches a
                // constant, for example after one is renamed.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<StoreTabType?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(name)
        }
    }
}
