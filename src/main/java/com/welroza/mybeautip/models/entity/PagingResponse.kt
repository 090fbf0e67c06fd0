/*
 * Holds one page of items of type T with its total and page counters.
 */
package com.welroza.mybeautip.models.entity

data class PagingResponse<T>(val total: Int,
                             val currentPage: Int,
                             val totalPage: Int,
                             val content: List<T>)
