/*
 * Pairs an auth token with the user it belongs to.
 */
package auth

import com.welroza.flipflop.FFUser

class AuthSession(val token: String, val user: FFUser)
