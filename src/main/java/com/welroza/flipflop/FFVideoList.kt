/*
 * A page of Video items plus its size, number and overall totals.
 */
package com.welroza.flipflop

import com.welroza.flipflop.api.model.Video

class FFVideoList(
    val content: List<Video>,
    val size: Int,
    val number: Int,
    val totalPages: Int,
    val totalElements: Int)
