/*
 * Round-trips an AuthResponse through a Parcel and compares the result with the original by
 * equality.
 */
package com.welroza.mybeautip.models.entity

import android.app.Application
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The signed-in member and its tokens travel between screens as a Parcel; reads must follow the writes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthResponseParcelTest {

    @Test
    fun memberAndTokensSurviveAParcel() {
        // Null fields (email, optionTermAccepts) sit beside set ones, so nulls must survive the
        // round trip as well.
        val member = Member(id = 9, username = "mina", email = null, followingId = 4, revenue = 1200,
            pushable = true, optionTermAccepts = null, blockedId = 2)
        val sent = AuthResponse(member, TokenResponse("access", "refresh"))

        val parcel = Parcel.obtain()
        sent.writeToParcel(parcel, 0)
        // Rewinding to position 0 is needed before reading, or createFromParcel would start after
        // the written data.
        parcel.setDataPosition(0)
        val received = AuthResponse.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        // This relies on AuthResponse's equals, so every field it compares must come back
        // unchanged.
        assertEquals(sent, received)
    }
}
