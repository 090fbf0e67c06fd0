/*
 * Pairs a keyword string with an Int sort value.
 */
package com.welroza.mybeautip.models.entity

data class Keyword(val keyword: String,
                   val sort: Int)
