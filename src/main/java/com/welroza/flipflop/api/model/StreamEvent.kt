/*
 * Pairs a numeric stream id with a free-text state string that nothing here checks.
 */
package com.welroza.flipflop.api.model

class StreamEvent (
    val id: Long, // stream id
    val state: String
)
