/*
 * Moves user account details between Android components as a Parcelable. writeToParcel writes the
 * fields in a fixed order, and createFromParcel reads them back in exactly that order, so adding
 * or reordering a field means changing both methods. The optional termTypes set is written as a
 * presence flag, then a count, then each enum constant's name.
 */
package com.welroza.mybeautip.models.dto

import android.os.Parcel
import android.os.Parcelable

import java.util.LinkedHashSet

data class UserInfo(val grantType: String,
                    val socialId: String,
                    val email: String? = null,
                    var username: String? = null,
                    var avatarUrl: String? = null,
                    var termTypes: Set<TermTypes>? = null,
                    val clientId:String = "mybeautip-android",
                    var marketingPush: Boolean = false) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(grantType)
        parcel.writeString(socialId)
        parcel.writeString(email)
        parcel.writeString(username)
        parcel.writeString(avatarUrl)
        // A leading 0/1 flag lets a null set and an empty set round-trip differently: an empty set
        // is written as flag 1 with size 0.
        if (termTypes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(termTypes?.size ?: 0)
            termTypes?.forEach {
                parcel.writeString(it.name)
            }
        }
        parcel.writeString(clientId)
        // The Boolean is stored as an int, and the reader treats any nonzero value as true.
        parcel.writeInt(if (marketingPush) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            val grantType = parcel.readString()
            val socialId = parcel.readString()
            val email = parcel.readString()
            val username = parcel.readString()
            val avatarUrl = parcel.readString()

            val termTypes = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // LinkedHashSet keeps the order the names were written in, and the size only
                // presizes the set.
                val terms = LinkedHashSet<TermTypes>(size).apply {
                    for (i in 0 until size) {
                        // valueOf throws IllegalArgumentException if the stored name no longer
                        // matches a TermTypes constant.
                        add(TermTypes.valueOf(parcel.readString()!!))
                    }
                }
                terms
            }
            val clientId = parcel.readString()
            val marketingPush = parcel.readInt() != 0
            // The !! checks throw NullPointerException if grantType, socialId or clientId come
            // back null, because the constructor requires them.
            return UserInfo(grantType!!, socialId!!, email, username, avatarUrl, termTypes, clientId!!, marketingPush)
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
