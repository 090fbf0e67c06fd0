/*
 * Mutable user name and avatar URL, both optional and null by default.
 */
package com.welroza.flipflop

class FFUserInfo(var userName: String? = null, var userAvatarUrl: String? = null)
