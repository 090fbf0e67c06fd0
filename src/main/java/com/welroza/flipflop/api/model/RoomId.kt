/*
 * Wraps one room identifier string; as a plain class it compares by reference, not by value.
 */
package com.welroza.flipflop.api.model

class RoomId (val roomId: String)
