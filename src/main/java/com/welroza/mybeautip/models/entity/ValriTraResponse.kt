package com.welroza.mybeautip.models.entity

/**
 * Adds a list of ValriTra items to the fields inherited from BasePageResponse.
 */
class ValriTraResponse(
        val content: List<ValriTra>
) : BasePageResponse()
