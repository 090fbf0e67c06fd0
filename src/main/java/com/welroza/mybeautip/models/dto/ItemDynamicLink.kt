/*
 * Holds the parts of a dynamic link; only pathPrefix and title are required, and every other field
 * defaults to null.
 */
package com.welroza.mybeautip.models.dto

data class ItemDynamicLink(
        val pathPrefix: String,
        val key: String? = null,
        val resourceType: String? = null,
        val key2: String? = null,
        val resourceId: String? = null,
        val rectangleImageUrl: String? = null,
        val title: String,
        val description: String? = null)
