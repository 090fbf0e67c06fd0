/*
 * Holds an S3 bucket, region and session credentials; every field defaults, so it builds without
 * arguments.
 */
package com.welroza.mybeautip.models.entity

class S3KeyInfo(
    val bucket: String = "",
    val region: String = "",
    val accessKeyId: String = "",
    val secretAccessKey: String = "",
    val sessionToken: String = "",
    val expiration: Long = 0
)
