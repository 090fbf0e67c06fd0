/*
 * Order count for one status, paired with its display label.
 */
package com.welroza.mybeautip.models.entity

data class OrderCount(val status: OrderStatus, val displayName: String, val count: Int)
