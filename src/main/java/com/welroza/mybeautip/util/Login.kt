package com.welroza.mybeautip.util

import androidx.fragment.app.Fragment
import com.welroza.mybeautip.domain.login.LoginDialog

/**
 * True when a member is signed in. Otherwise opens the login dialog and returns false, so the
 * caller goes on only once the member has signed in and tries again.
 */
fun Fragment.checkLogin(): Boolean {
    if (SessionManager.isLogin) return true
    LoginDialog().show(requireActivity().supportFragmentManager, LoginDialog::class.java.simpleName)
    return false
}

@JvmName("checkLoginOf")
fun checkLogin(fragment: Fragment): Boolean = fragment.checkLogin()

fun Fragment.requireLogin(): Boolean = checkLogin()

@JvmName("requireLoginOf")
fun requireLogin(fragment: Fragment): Boolean = fragment.checkLogin()
