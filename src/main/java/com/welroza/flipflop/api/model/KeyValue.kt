/*
 * Pairs a string key with a Video value, plus code and message.
 */
package com.welroza.flipflop.api.model

data class KeyValue(val code: Int, val message: String, val key: String, val value: Video)
