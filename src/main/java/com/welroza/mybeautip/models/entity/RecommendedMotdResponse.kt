/*
 * Wraps a paged response's base fields with its recommended content list.
 */
package com.welroza.mybeautip.models.entity

class RecommendedMotdResponse(content : List<RecommendedMotdBase>): BasePageResponse() {
    val content = content
}
