/*
 * Pairs a Video with optional goods info of type T, null by default.
 */
package com.welroza.flipflop.api.model

class VideoGoods<T>(
        val video: Video,
        val goodsInfo: T? = null)
