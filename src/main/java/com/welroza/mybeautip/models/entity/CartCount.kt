/*
 * Wraps a single cart item count as its own object.
 */
package com.welroza.mybeautip.models.entity

data class CartCount(
        val count: Int
)
