package data

import com.welroza.mybeautip.models.entity.Live
import com.welroza.mybeautip.models.entity.Member
import com.welroza.mybeautip.models.entity.Vod
import kotlinx.coroutines.flow.Flow

/**
 * The live tab's data: the signed-in member, the current lives and the latest VODs.
 */
interface LiveRepository {
    fun observeMember(): Flow<Member>
    fun observeVods(): Flow<List<Vod>>
    fun observeLives(): Flow<List<Live>>
    fun emptyFlow(): Flow<Any>
}
