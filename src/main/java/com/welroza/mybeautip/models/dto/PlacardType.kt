package com.welroza.mybeautip.models.dto

/**
 * Screen whose placards are requested; sent by name as the type query.
 */
enum class PlacardType {
    HOME,
    STORE
}
