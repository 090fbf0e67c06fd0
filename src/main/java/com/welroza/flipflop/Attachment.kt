/*
 * Holds an attachment's url and type string as read-only properties.
 */
package com.welroza.flipflop

class Attachment(
    val url: String,
    val type: String
)
