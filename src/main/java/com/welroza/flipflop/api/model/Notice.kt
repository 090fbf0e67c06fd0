/*
 * A notice with an id, content, pinup flag and Long createdAt.
 */
package com.welroza.flipflop.api.model

class Notice(val id: Long, val content: String, val pinup: Boolean, val createdAt: Long)
