/*
 * Defines the closed set of live and VOD actions: two argument-free singletons, plus data classes
 * holding a Live, a Vod, an id with a flag, or a goods id.
 */
package com.welroza.mybeautip.domain.live

import com.welroza.mybeautip.models.entity.Live
import com.welroza.mybeautip.models.entity.Vod

/**
 * Because it is sealed, a when over these subtypes can be exhaustive without an else branch.
 */
sealed class LiveAction {
    object LiveNone : LiveAction()
    object VodNone : LiveAction()

    data class LiveSetting(val live: Live) : LiveAction()
    data class LiveStream(val live: Live) : LiveAction()
    data class VodStream(val vod: Vod) : LiveAction()
    data class VodScrap2(val vodId: Long, val isScrap: Boolean) : LiveAction()
    data class LiveAlarm2(val liveId: Long, val isAlarm: Boolean) : LiveAction()
    data class LiveGoodsDetail(val goodsId: Long) : LiveAction()
}
