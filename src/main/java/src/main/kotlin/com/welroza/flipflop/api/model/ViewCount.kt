/*
 * Wraps one view count as a Long, so values beyond Int range fit.
 */
package com.welroza.flipflop.api.model

data class ViewCount(
        val viewCount: Long
)
