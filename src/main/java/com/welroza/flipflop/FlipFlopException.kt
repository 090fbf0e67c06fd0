/*
 * Exception with a numeric code; the message-only constructor sets code 0.
 */
package com.welroza.flipflop

class FlipFlopException(val code: Int,
                        message: String) : Exception(message) {
  constructor(message: String) : this(0, message)
}
