/*
 * Drives the SessionManager singleton through a login and a logout, backed by a SharedPreferences
 * file named UserManager under Robolectric. State is read back through its properties. Each test
 * calls login and then updateMember, then checks tokens, the member id and the login type.
 */
package com.welroza.mybeautip.util

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.welroza.mybeautip.models.entity.Member
import com.welroza.mybeautip.models.entity.TokenResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The session behind every authorised request: both tokens kept, and a logout back to a guest token. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionManagerTest {

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // SessionManager is a shared object, so init runs before each test, ahead of any other
        // call on it.
        SessionManager.init(context.getSharedPreferences("UserManager", Context.MODE_PRIVATE))
    }

    @Test
    fun loginKeepsBothTokensAndTheMember() {
        SessionManager.login(SessionManager.LoginType.GOOGLE, TokenResponse("access-1", "refresh-1"))
        SessionManager.updateMember(Member(id = 7, username = "mina"), SessionManager.LoginType.GOOGLE.name)

        assertTrue(SessionManager.isLogin)
        // authValue is the access token with a "bearer " prefix, for example "bearer access-1".
        assertEquals("bearer access-1", SessionManager.authValue)
        assertEquals("refresh-1", SessionManager.getRefreshToken())
        assertEquals(SessionManager.TokenStatus.VALID, SessionManager.tokenStatus)
        assertEquals(7L, SessionManager.memberId)
        // currentUser holds the login type name passed to updateMember, here "GOOGLE".
        assertEquals("GOOGLE", SessionManager.currentUser)
    }

    @Test
    fun logoutWithTokenLeavesAGuestWithTheClientToken() {
        SessionManager.login(SessionManager.LoginType.LINE, TokenResponse("access-1", "refresh-1"))
        SessionManager.updateMember(Member(id = 7, username = "mina"), SessionManager.LoginType.LINE.name)

        // Given only an access token, logout swaps the session's tokens: authValue becomes "bearer
        // client-1" and getRefreshToken returns null.
        SessionManager.logoutWithToken(TokenResponse("client-1"))

        assertFalse(SessionManager.isLogin)
        assertEquals("bearer client-1", SessionManager.authValue)
        assertNull(SessionManager.getRefreshToken())
        // memberId falls back to 0 after logout, while lastSocial still holds LINE from the
        // earlier login.
        assertEquals(0L, SessionManager.memberId)
        assertEquals("LINE", SessionManager.lastSocial)
    }
}
