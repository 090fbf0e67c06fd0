/*
 * Pairs an id with a time kept as a string; as a plain class it compares by reference.
 */
package com.welroza.mybeautip.models.entity

class PopupInfo(
    val id: Long,
    val time: String
)
