package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Tokens from the auth endpoints. A client (guest) token comes without a refresh token.
 */
data class TokenResponse(
    val accessToken: String,
    val refreshToken: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TokenResponse> = object : Parcelable.Creator<TokenResponse> {
            // Reads in writeToParcel's order.
            override fun createFromParcel(source: Parcel): TokenResponse =
                TokenResponse(source.readString()!!, source.readString())

            override fun newArray(size: Int): Array<TokenResponse?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessToken)
        parcel.writeString(refreshToken)
    }
}
