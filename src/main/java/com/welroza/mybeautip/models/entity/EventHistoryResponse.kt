/*
 * Wraps a list of EventHistory entries in content and extends BasePageResponse.
 */
package com.welroza.mybeautip.models.entity

class EventHistoryResponse(
  val content: List<EventHistory>) : BasePageResponse()
