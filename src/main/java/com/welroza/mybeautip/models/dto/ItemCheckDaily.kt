/*
 * Pairs a date string with a visibility flag.
 */
package com.welroza.mybeautip.models.dto

data class ItemCheckDaily(val date: String, val visible: Boolean)
