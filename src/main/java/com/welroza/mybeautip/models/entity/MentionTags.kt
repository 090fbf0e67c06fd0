/*
 * Pairs a username with a member id; neither can be null.
 */
package com.welroza.mybeautip.models.entity

class MentionTags(
        val username: String,
        val memberId: Long
)
