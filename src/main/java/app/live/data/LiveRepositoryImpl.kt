/*
 * Wraps ApiService live-broadcast calls as cold Kotlin Flows that implement LiveChatService. Every
 * method except stopStream builds a flow that does nothing until collected. When collected, it
 * makes one API call and passes the result through throwOnErrorResponse. It then emits that result
 * once if it is non-null, and otherwise completes without emitting. stopStream instead returns a
 * Paging 3 flow of Participant pages loaded by LiveViewerPagingSource. The methods share only the
 * injected service, so they can be called in any order.
 */
package app.live.data

import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.entity.BroadcastHeartRequest
import com.welroza.mybeautip.models.entity.BroadcastHeartResponse
import com.welroza.mybeautip.models.entity.Live
import com.welroza.mybeautip.models.entity.LiveChat
import com.welroza.mybeautip.models.entity.LiveChatPinRequest
import com.welroza.mybeautip.models.entity.LiveChatResponse
import com.welroza.mybeautip.models.entity.LiveCommandResponse
import com.welroza.mybeautip.models.entity.LiveStatistics
import com.welroza.mybeautip.models.entity.Participant
import com.welroza.mybeautip.models.entity.VodVisibility
import com.welroza.mybeautip.util.throwOnErrorResponse
import app.livechat.LiveViewerPagingSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LiveRepositoryImpl(private val apiService: ApiService,
                         private val context: Context): LiveChatService {
  /**
   * The pin request carries the chat's messageId and message, the blindChat flag, and the
   * createdBy id, username and avatarUrl; each of those three is null when createdBy is null.
   */
  override fun sendChat(liveId: Long, liveChat: LiveChat, blindChat: Boolean): Flow<LiveChat> = flow {
    val response = apiService.updateLiveChatPin(liveId, LiveChatPinRequest(liveChat.messageId, blindChat, liveChat.message, liveChat.createdBy?.id, liveChat.createdBy?.username, liveChat.createdBy?.avatarUrl)).throwOnErrorResponse()
    // A null result emits nothing, so the collector sees the flow complete with no value instead
    // of an error.
    response?.let {
      emit(it)
    }
  }

  override fun sendHeartbeat(liveId: Long, broadcastHeartRequest: BroadcastHeartRequest): Flow<BroadcastHeartResponse> = flow {
    val response = apiService.increaseLiveHeart(liveId, broadcastHeartRequest).throwOnErrorResponse()
    response?.let {
      emit(it)
    }
  }

  /**
   * Each collection loads participants in pages of 20.
   */
  override fun stopStream(liveId: Long): Flow<PagingData<Participant>> {
    val pager = Pager(
      config = PagingConfig(pageSize = 20),
      pagingSourceFactory = { LiveViewerPagingSource(apiService = apiService, liveId = liveId) })
    return pager.flow
  }

  override fun fetchLiveInfo(liveId: Long): Flow<Participant> = flow {
    val response = apiService.joinLive(liveId).throwOnErrorResponse()
    response?.let {
      emit(it)
    }
  }

  /**
   * isManager is forwarded unchanged to updateLiveManager, so the same call both grants and
   * revokes, depending on the flag.
   */
  override fun updateStreamStatus(liveId: Long, userId: Long, isManager: Boolean): Flow<LiveCommandResponse> = flow {
    val response = apiService.updateLiveManager(liveId, userId, isManager).throwOnErrorResponse()
    response?.let {
      emit(it)
    }
  }

  override fun requestJoin(liveId: Long, userId: Long): Flow<LiveCommandResponse> = flow {
    val response = apiService.updateLiveUserExile(liveId, userId).throwOnErrorResponse()
    response?.let {
      emit(it)
    }
  }

  override fun muteChat(liveId: Long, isMute: Boolean): Flow<VodVisibility> = flow {
    val response = apiService.createVod(liveId, isMute).throwOnErrorResponse()
    response?.let {
      emit(it)
    }
  }

  override fun banUser(liveId: Long, isMute: Boolean): Flow<LiveChatResponse> = flow {
    val response = apiService.updateLiveChat(liveId, isMute).throwOnErrorResponse()
    response?.let {
      emit(it)
    }
  }

  override fun fetchStreamDetail(liveId: Long): Flow<Participant> = flow {
    val response = apiService.leaveLive(liveId).throwOnErrorResponse()
    response?.let {
      emit(it)
    }
  }

  /**
   * Because the flow is cold, collecting it twice calls getLive twice; collect it once per request
   * that is wanted.
   */
  override fun leaveStream(liveId: Long): Flow<Live> = flow {
    val response = apiService.getLive(liveId).throwOnErrorResponse()
    response?.let {
      emit(it)
    }
  }

  override fun pinChat(liveId: Long, messageId: Long): Flow<Participant> = flow {
    val response = apiService.getLiveParticipant(liveId, messageId).throwOnErrorResponse()
    response?.let {
      emit(it)
    }
  }

  override fun startStream(liveId: Long): Flow<LiveStatistics> = flow {
    val response = apiService.getLiveStatistics(liveId).throwOnErrorResponse()
    response?.let {
      emit(it)
    }
  }

  /**
   * The messageId argument fills the second parameter of updateLiveUserChatSuspend, and isSuspend
   * is passed through as given.
   */
  override fun reportChat(liveId: Long, messageId: Long, isSuspend: Boolean): Flow<LiveCommandResponse> = flow {
    val response = apiService.updateLiveUserChatSuspend(liveId, messageId, isSuspend).throwOnErrorResponse()
    response?.let {
      emit(it)
    }
  }

  /**
   * With a Unit result, the single emission only signals that the call returned a non-null body;
   * an empty completion means it returned null.
   */
  override fun likeStream(liveId: Long, messageId: Long, isBlind: Boolean): Flow<Unit> = flow {
    val response = apiService.updateLiveUserChatVisible(liveId, messageId, isBlind).throwOnErrorResponse()
    response?.let {
      emit(it)
    }
  }
}
