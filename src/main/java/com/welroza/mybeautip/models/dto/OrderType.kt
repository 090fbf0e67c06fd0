package com.welroza.mybeautip.models.dto

/**
 * Order kind; GROUP_BUYING is the one the app sends when it creates an order.
 */
enum class OrderType {
    GROUP_BUYING
}
