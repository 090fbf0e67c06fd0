/*
 * Wraps a list of cart items, empty by default and replaceable.
 */
package com.welroza.mybeautip.models.entity

data class CartItems(
        var items: List<CartItem> = listOf()
)
