/*
 * Holds one PIN string as an immutable value that is set only at construction.
 */
package com.welroza.flipflop.api.model

class PinCheckRequest (val pin: String)
