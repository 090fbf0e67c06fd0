/*
 * Data class holding an id, a stream key, a java.lang.Integer state and a creation Date; it
 * compares by value.
 */
package com.welroza.flipflop.api.model

import java.util.Date

data class UserStreamInfo (
    val id: Long,
    val streamKey: String,
    val state: Integer,
    val createdAt: Date
)
