/*
 * Holds one scrap record: its id, content kind, community id, whether it is scrapped, and creation
 * time as text.
 */
package com.welroza.mybeautip.models.entity

import address.search.ContentKind

class CommunityScrap(val id: Long,
                     val type: ContentKind,
                     val communityId: Long,
                     val isScrap: Boolean,
                     val createdAt: String)
