package app.live2

import androidx.paging.PagingData
import com.welroza.mybeautip.models.dto.ItemLiveModel
import com.welroza.mybeautip.models.entity.LiveAlarm
import com.welroza.mybeautip.models.entity.LiveDate
import com.welroza.mybeautip.models.entity.LiveStatus
import kotlinx.coroutines.flow.Flow

/**
 * The live calendar's data: lives paged by day or by status, the days that have lives, and the
 * start alarm of a live.
 */
interface LiveRepository {
    fun getLivesByDay(day: String): Flow<PagingData<ItemLiveModel>>
    fun getLivesByStatus(status: LiveStatus): Flow<PagingData<ItemLiveModel>>
    fun setLiveAlarm(id: Long, enabled: Boolean): Flow<LiveAlarm>
    fun getLiveDates(): Flow<LiveDate>
}
