/*
 * Immutable reply to video creation with the video key, path and thumbnail path.
 */
package com.welroza.flipflop.api.model

data class CreateVideoResponse(val videoKey: String,
                          val path: String,
                          val thumbnailPath: String)
