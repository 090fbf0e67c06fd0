/*
 * Pairs a PlacardLink with an image URL, a colour string and a title; only the nullable title is
 * var, so it can be reassigned after construction.
 */
package com.welroza.mybeautip.models.entity

data class Placard (
    val placardLink: PlacardLink,
    val imageUrl: String,
    val color: String,
    var title: String?
)
