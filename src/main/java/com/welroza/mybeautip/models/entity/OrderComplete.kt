/*
 * Payment completion result whose four fields may each be null.
 */
package com.welroza.mybeautip.models.entity

data class OrderComplete(
    val impUid: String?,
    val merchantUid: String?,
    val impSuccess: Boolean?,
    val errorMsg: String?
)
