/*
 * Plain holder of four non-null strings, without Parcelable support.
 */
package com.welroza.mybeautip.models.entity

data class InviteInfo(val title: String,
                      val description: String,
                      val shareSquareImageUrl: String,
                      val shareRectangleImageUrl: String)
