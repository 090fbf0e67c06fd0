package com.welroza.mybeautip.util

import com.welroza.mybeautip.models.dto.ItemVideo
import com.welroza.mybeautip.plus.app.R

/**
 * The shape laid over a video row: the category's shape image when the server sends one, else
 * the plain square mask.
 */
fun getMaskDrawableRes(item: ItemVideo): Any = item.category?.shapeUrl ?: R.drawable.background_square_mask
