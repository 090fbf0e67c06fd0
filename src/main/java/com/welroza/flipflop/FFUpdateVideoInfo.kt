/*
 * Mutable holder of optional video details, with every field nullable and defaulting to null.
 */
package com.welroza.flipflop

class FFUpdateVideoInfo(
    var title: String? = null,
    var content: String? = null,
    var visibility: String? = null,
    var data: String? = null,
    var data2: String? = null)
