package communityevent

import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.domain.community.main.CommunityCategoryType
import com.welroza.mybeautip.models.dto.ItemDripInfo
import com.welroza.mybeautip.models.entity.Event
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/**
 * Events of the community's event board, and the event (with its board) that an event web page
 * names in the JSON it hands to the app: {"event_id": 1, "category_id": 2}.
 */
class CommunityEventRepository(
    private val apiService: ApiService
) {
    /** A null type lists the events of every type. */
    fun getItemsByCategory(type: CommunityCategoryType?): Flow<List<Event>> = flow {
        apiService.getEvents(type).throwOnErrorResponse()?.let { emit(it) }
    }

    fun getDripInfo(webDripInfo: String): Flow<ItemDripInfo> = flow {
        val json = JSONObject(webDripInfo)
        val event = apiService.getEvent(json.getLong("event_id")).throwOnErrorResponse()
        val category = apiService.getCommunityCategory(json.getLong("category_id")).throwOnErrorResponse()
        if (event != null && category != null) emit(ItemDripInfo(event, category))
    }

    fun getItemShare(item: String): Flow<Event> = flow {
        apiService.getEvent(JSONObject(item).getLong("event_id")).throwOnErrorResponse()?.let { emit(it) }
    }
}
