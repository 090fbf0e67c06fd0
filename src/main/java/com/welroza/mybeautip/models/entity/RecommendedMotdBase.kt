/*
 * Groups a list of RecommendedMotd under a base date and a creation time, both stored as Long
 * values.
 */
package com.welroza.mybeautip.models.entity

class RecommendedMotdBase(
        val baseDate: Long,
        val motds: List<RecommendedMotd>,
        val createdAt: Long
)
