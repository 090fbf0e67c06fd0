/*
 * Wraps a single LiveViewerType value, with no other state.
 */
package com.welroza.mybeautip.models.entity

data class LiveChatOwner(val type: LiveViewerType)
