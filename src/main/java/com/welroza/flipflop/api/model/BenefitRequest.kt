/*
 * Carries a title plus optional content and thumbnail URL, without the id or creation time a
 * Benefit has.
 */
package com.welroza.flipflop.api.model

class BenefitRequest(
    val title: String,
    val content: String?,
    val thumbnailUrl: String?)
