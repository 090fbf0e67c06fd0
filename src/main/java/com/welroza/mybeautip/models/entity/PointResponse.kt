/*
 * Holds a list of PointHistory entries and inherits everything else from BasePageResponse, which
 * it extends.
 */
package com.welroza.mybeautip.models.entity

class PointResponse(
    val content: List<PointHistory>
): BasePageResponse()
