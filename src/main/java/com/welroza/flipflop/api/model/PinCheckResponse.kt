/*
 * Wraps one message string; as a plain class it compares by reference, not by value.
 */
package com.welroza.flipflop.api.model

class PinCheckResponse (val message: String)
