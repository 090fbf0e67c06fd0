/*
 * Holds a single integer heart count, with no other state.
 */
package com.welroza.mybeautip.models.entity

data class LiveHeartCount(val heartCount: Int)
