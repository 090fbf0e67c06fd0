/*
 * Immutable holder for the description string of a broadcast report reason.
 */
package com.welroza.mybeautip.models.entity

class ReportBroadcastReason(
  val description: String
)
