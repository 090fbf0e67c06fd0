/*
 * Holds one user identifier as a string; as a plain class it compares by reference, not by value.
 */
package com.welroza.flipflop.api.model

class RoomUser (val userId: String)
