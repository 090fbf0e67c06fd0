/*
 * Pairs a member with its token and makes the pair Parcelable by handing each half to its own
 * parcel code.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcel
import android.os.Parcelable

data class AuthResponse(
    val member: Member,
    val token: TokenResponse
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthResponse> = object : Parcelable.Creator<AuthResponse> {
            override fun createFromParcel(source: Parcel): AuthResponse {
                // Reads the member, then the token, in the same order writeToParcel writes them;
                // if either side's order changed, token bytes would go to the member reader.
                return AuthResponse(Member.CREATOR.createFromParcel(source),
                                    TokenResponse.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int): Array<AuthResponse?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        member.writeToParcel(parcel, flags)
        token.writeToParcel(parcel, flags)
    }
}
