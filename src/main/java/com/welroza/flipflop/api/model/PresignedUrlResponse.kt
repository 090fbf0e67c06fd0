/*
 * Groups a presigned URL, a second URL, a method string and an expiry counted in seconds as a
 * Long.
 */
package com.welroza.flipflop.api.model

class PresignedUrlResponse (val presignedUrl: String, val url: String, val method: String, val expiredSeconds: Long)
