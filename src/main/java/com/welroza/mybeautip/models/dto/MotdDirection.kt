package com.welroza.mybeautip.models.dto

/**
 * Side of an ItemViewAllMotd; parceled by name.
 */
enum class MotdDirection {
    RIGHT
}
