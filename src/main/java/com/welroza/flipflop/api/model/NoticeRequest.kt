/*
 * Carries a notice's content and pinup flag, without id or createdAt.
 */
package com.welroza.flipflop.api.model

class NoticeRequest(val content: String, val pinup: Boolean)
