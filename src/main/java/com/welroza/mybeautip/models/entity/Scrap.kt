/*
 * Wraps one boolean flag in a data class compared by value.
 */
package com.welroza.mybeautip.models.entity

data class Scrap(
    val bool: Boolean
)
