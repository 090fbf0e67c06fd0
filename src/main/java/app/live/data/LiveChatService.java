package app.live.data;

import flows.Flow;

import com.welroza.mybeautip.models.entity.BroadcastHeartRequest;
import com.welroza.mybeautip.models.entity.LiveChat;

/**
 * Every operation takes the stream id first and returns a Flow.
 */
public interface LiveChatService {
    Flow fetchStreamDetail(long id);

    Flow requestJoin(long id, long lastMessageId);

    Flow leaveStream(long id);

    Flow startStream(long id);

    Flow stopStream(long id);

    Flow sendHeartbeat(long id, BroadcastHeartRequest requestBody);

    Flow fetchLiveInfo(long id);

    Flow updateStreamStatus(long id, long status, boolean guid);

    Flow likeStream(long id, long count, boolean toggle);

    Flow reportChat(long id, long count, boolean guid);

    Flow pinChat(long id, long channelId);

    Flow muteChat(long id, boolean toggle);

    Flow banUser(long id, boolean ban);

    Flow sendChat(long id, LiveChat message, boolean user_guid);
    
}
