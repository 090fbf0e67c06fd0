/*
 * Same as CreateVideoResponse plus a liveKey; all four fields are non-null.
 */
package com.welroza.flipflop.api.model

data class CreateVideoResponse2(val videoKey: String,
                          val path: String,
                          val thumbnailPath: String,
                          val liveKey : String)
