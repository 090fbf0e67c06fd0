/*
 * Pairs a user id that can be reassigned with a fixed reference to that user's info.
 */
package com.welroza.flipflop

class FFUser(var userId:String, val userInfo: FFUserInfo)
