/*
 * Immutable holder for a single reason string given when reporting.
 */
package com.welroza.mybeautip.models.entity

class ReportReason(
  val reason: String
)
