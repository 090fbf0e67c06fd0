/*
 * Builds a three-section list for a live screen (live broadcasts, live goods and VOD replays),
 * each filled by its own repository flow collected on the IO dispatcher. Every collector swaps its
 * section into a fresh copy of the shared list under a mutex, then emits the whole list through a
 * replaying shared flow, so the screen receives all three sections together. A separate member
 * flow drives a boolean saying whether broadcasting is available. Scrap and alarm updates change
 * items already in the list in place and emit it again rather than reloading.
 */
package com.welroza.mybeautip.domain.live

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welroza.mybeautip.models.dto.LiveData
import com.welroza.mybeautip.models.dto.LiveDataType
import com.welroza.mybeautip.models.dto.ScrapInfo
import com.welroza.mybeautip.models.entity.FollowResponse
import com.welroza.mybeautip.models.entity.Live
import com.welroza.mybeautip.models.entity.LiveAlarm
import com.welroza.mybeautip.models.entity.Vod
import address.search.ContentKind
import com.welroza.mybeautip.util.catchApiError
import data.LiveRepository
import coroutine.dispatcher.CoroutineDispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LiveViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val repository: LiveRepository,
) : ViewModel() {

    /** The lives, goods and replays arrive on different threads: each takes its turn to update the list and emit it. */
    private val listLock = Mutex()

    // Each section sits at the index of its type's ordinal
    private var liveDataList: List<LiveData> = listOf<LiveData>(
        LiveData(LiveDataType.LIVE, null),
        LiveData(LiveDataType.LIVE_GOODS, null),
        LiveData(LiveDataType.VOD, null),
    )

    /**
     * Replay of one means a collector that subscribes later still gets the latest full list at
     * once.
     */
    private val eventFlow: MutableSharedFlow<List<LiveData>> by lazy { MutableSharedFlow<List<LiveData>>(1) }
    val liveList: SharedFlow<List<LiveData>> = eventFlow.asSharedFlow()

    val cache = HashMap<Int, android.os.Parcelable?>()

    /**
     * Starts false, so broadcasting stays unavailable until loadMember's flow delivers a value.
     */
    private val broadcastingState: MutableStateFlow<Boolean> by lazy {
        MutableStateFlow(false)
    }

    val broadcastingFlow: StateFlow<Boolean> = broadcastingState.asStateFlow()

    private fun loadLiveData() {
        viewModelScope.launch(dispatchers.io()) {
            val liveDataFlow = repository.observeLives()
            liveDataFlow.catchApiError {

            }.collect {
                listLock.withLock {
                    // Copying before the edit leaves any list already emitted unchanged, and only
                    // one slot is replaced: a new lives result at LIVE's index keeps the goods and
                    // VOD sections from the previous emission.
                    val list = liveDataList.toMutableList()
                    list[LiveDataType.LIVE.ordinal] = LiveData(LiveDataType.LIVE, it)
                    liveDataList = list

                    eventFlow.emit(liveDataList)
                }
            }
        }
    }

    private fun loadLiveGoods() {
        viewModelScope.launch(dispatchers.io()) {
            val liveGoodsFlow = repository.emptyFlow()
            liveGoodsFlow.catchApiError {

            }.collect {
                listLock.withLock {
                    val list = liveDataList.toMutableList()
                    // A value that is not a List leaves the goods section with null items.
                    list[LiveDataType.LIVE_GOODS.ordinal] = LiveData(LiveDataType.LIVE_GOODS, it as? List<Any>)
                    liveDataList = list

                    eventFlow.emit(liveDataList)
                }
            }
        }
    }

    private fun loadVod() {
        viewModelScope.launch(dispatchers.io()) {
            val vodFlow = repository.observeVods()
            vodFlow.catchApiError {

            }.collect {
                listLock.withLock {
                    val list = liveDataList.toMutableList()
                    list[LiveDataType.VOD.ordinal] = LiveData(LiveDataType.VOD, it)
                    liveDataList = list

                    eventFlow.emit(liveDataList)
                }
            }
        }
    }

    fun loadMember() {
        viewModelScope.launch {
            // Unlike the section loaders, this collects on the scope's default dispatcher; a
            // StateFlow passes on only changes, so an equal permission value emits nothing new.
            val member = repository.observeMember()
            member.catch {

            }.collect {
                broadcastingState.emit(it.broadcastPermission.availableBroadcast)
            }
        }
    }

    fun loadLiveStreams() {
        loadLiveData()
        loadLiveGoods()
    }

    fun loadVodData() {
        loadVod()
    }

    /**
     * The list items carry no follow state, so a follow change reloads the live and VOD sections.
     */
    fun updateFollow(followInfo: FollowResponse) {
        loadLiveStreams()
        loadVodData()
    }

    // Sets the scrap flag of the matching VOD and emits the list again; other scrap kinds are not listed here.
    fun updateScrap(scrapInfo: ScrapInfo) {
        if (scrapInfo.scrapType != ContentKind.VOD) return
        val vods = liveDataList[LiveDataType.VOD.ordinal].items?.filterIsInstance<Vod>() ?: return
        // The Vod objects are shared with earlier emitted lists, so the flag change shows there
        // too; an id with no match changes nothing, but the list is still re-emitted.
        vods.find { it.id == scrapInfo.id }?.relationInfo?.isScrap = scrapInfo.isScrap
        // toList gives collectors a new outer list instance, although the sections inside are the
        // same objects.
        viewModelScope.launch { eventFlow.emit(liveDataList.toList()) }
    }

    // Sets the notification flag of the matching live and emits the list again.
    fun updateLiveAlarm(liveAlarm: LiveAlarm) {
        val lives = liveDataList[LiveDataType.LIVE.ordinal].items?.filterIsInstance<Live>() ?: return
        lives.find { it.id == liveAlarm.id }?.relationInfo?.isNotifyNeeded = liveAlarm.isNotifyNeeded
        viewModelScope.launch { eventFlow.emit(liveDataList.toList()) }
    }

    init {
        // The three loads run as independent coroutines, so sections may arrive in any order, and
        // early emissions hold null items for sections not yet loaded.
        loadMember()
        loadLiveStreams()
        loadVodData()
    }

}
