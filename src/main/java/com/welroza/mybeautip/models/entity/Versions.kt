/*
 * Groups the latestVersion string, the live and VOD revenue ratios, and an optional list of
 * VersionType entries.
 */
package com.welroza.mybeautip.models.entity

data class Versions(
    val latestVersion: String,
    val revenueRatioForLive: Int,
    val revenueRatioForVod: Int,
    val content: List<VersionType>?
)
