/*
 * Wraps a single required reason string.
 */
package com.welroza.flipflop.api.model

class CreateReportRequest(val reason: String)
