package com.welroza.mybeautip.models.dto

import android.content.Context

/**
 * Holds the context and texts for a dialog; cancelButtonText is optional.
 */
class CommonDialogParams(
    val context: Context,
    val title: String,
    val subTitle: String,
    val okButtonText: String,
    val cancelButtonText: String? = null
)
