/*
 * Tags a nullable, untyped item list with its HomeDataType.
 */
package com.welroza.mybeautip.models.dto

data class HomeData(val type: HomeDataType, var items: List<Any>? = null)
