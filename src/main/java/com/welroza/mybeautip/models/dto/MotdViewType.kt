package com.welroza.mybeautip.models.dto

/**
 * View type of an ItemViewAllMotd; parceled by name.
 */
enum class MotdViewType {
    MOTD
}
