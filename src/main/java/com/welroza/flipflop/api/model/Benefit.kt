/*
 * Read-only record with an id, a title, optional content and thumbnail URL, and a numeric creation
 * time.
 */
package com.welroza.flipflop.api.model

class Benefit(
    val id: Long,
    val title: String,
    val content: String?,
    val thumbnailUrl: String?,
    val createdAt: Long
)
