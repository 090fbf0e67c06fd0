/*
 * Declares the live-stream calls the app makes. Every method takes a long id first and returns a
 * Kotlin Flow, so results arrive only when the caller collects. The heartbeat and chat-sending
 * calls also take a request object, and several others pass a boolean switch alongside a count or
 * status value.
 */
package app.live.data;

import androidx.paging.PagingData;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;

import com.welroza.mybeautip.models.entity.BroadcastHeartRequest;
import com.welroza.mybeautip.models.entity.BroadcastHeartResponse;
import com.welroza.mybeautip.models.entity.Live;
import com.welroza.mybeautip.models.entity.LiveChat;
import com.welroza.mybeautip.models.entity.LiveChatResponse;
import com.welroza.mybeautip.models.entity.LiveCommandResponse;
import com.welroza.mybeautip.models.entity.LiveStatistics;
import com.welroza.mybeautip.models.entity.Participant;
import com.welroza.mybeautip.models.entity.VodVisibility;

public interface LiveChatService {
    Flow<Participant> fetchStreamDetail(long id);

    Flow<LiveCommandResponse> requestJoin(long id, long lastMessageId);

    Flow<Live> leaveStream(long id);

    Flow<LiveStatistics> startStream(long id);

    /**
     * Unlike the others, this emits PagingData of Participant, so collectors receive pages rather
     * than one object.
     */
    Flow<PagingData<Participant>> stopStream(long id);

    Flow<BroadcastHeartResponse> sendHeartbeat(long id, BroadcastHeartRequest requestBody);

    Flow<Participant> fetchLiveInfo(long id);

    Flow<LiveCommandResponse> updateStreamStatus(long id, long status, boolean guid);

    /**
     * Emits Unit, so a collector learns only whether the call completed or failed.
     */
    Flow<Unit> likeStream(long id, long count, boolean toggle);

    Flow<LiveCommandResponse> reportChat(long id, long count, boolean guid);

    Flow<Participant> pinChat(long id, long channelId);

    Flow<VodVisibility> muteChat(long id, boolean toggle);

    Flow<LiveChatResponse> banUser(long id, boolean ban);

    Flow<LiveChat> sendChat(long id, LiveChat message, boolean user_guid);
    
}
