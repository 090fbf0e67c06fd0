/*
 * Read-only record with an id, a name and a numeric creation time.
 */
package com.welroza.flipflop.api.model

class Category(
    val id: Long,
    val name: String,
    val createdAt: Long
)
