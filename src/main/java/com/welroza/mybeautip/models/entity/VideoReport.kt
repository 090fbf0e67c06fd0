/*
 * Holds the reason string for a video report.
 */
package com.welroza.mybeautip.models.entity

class VideoReport(val reason: String)
