package com.welroza.mybeautip.util

/**
 * The signed-in member's identity, read from the session.
 */
object UserManager {
    /** The member id, 0 when no member is signed in. */
    fun getUserId(): Long = SessionManager.memberId
}
