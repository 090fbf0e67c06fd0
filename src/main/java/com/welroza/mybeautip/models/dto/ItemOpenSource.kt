/*
 * Holds an open-source entry; both fields have defaults and only id can be reassigned.
 */
package com.welroza.mybeautip.models.dto

data class ItemOpenSource(var id: Int = 0, val openSourceTitle: String = "")
