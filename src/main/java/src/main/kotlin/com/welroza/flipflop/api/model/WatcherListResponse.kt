/*
 * Pairs a list of User records with a non-null cursor string.
 */
package com.welroza.flipflop.api.model

data class WatcherListResponse(
        val users: List<User>,
        val nextCursor: String
)
