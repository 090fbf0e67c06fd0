/*
 * Wraps a single string in a data class, giving value-based equality and copy.
 */
package com.welroza.mybeautip.models.entity

data class RandomUserName(val string: String)
