/*
 * Holds read-only video and chat settings; chatVersion is derived from whether chatRoomId is set.
 */
package com.welroza.flipflop

open class FFConfig(
    val videoKey: String,
    val url: String,
    val createdAt: Long,
    val chatRoomId: String?,
    val channelKey: String? = null
) {

    val chatVersion = if (chatRoomId != null) ChatVersion.GOSSIP_V1 else ChatVersion.GOSSIP_V2
}
