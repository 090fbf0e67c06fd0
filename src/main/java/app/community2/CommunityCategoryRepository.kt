/*
 * Provides the community category list as a cold Flow. Each collection calls getCommunityCategory
 * for the configured author type, which is anonymous unless another is passed. It then emits the
 * result once, or emits nothing when throwOnErrorResponse returns null.
 */
package app.community2

import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.entity.CommunityCategory
import com.welroza.mybeautip.util.throwOnErrorResponse
import community2.CommunityMainAuthorType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CommunityCategoryRepository(
    private val apiService: ApiService,
    private val authorType: CommunityMainAuthorType = CommunityMainAuthorType.ANONYMOUS
) : ComponentProvider {

    override fun getComponent(): Flow<List<CommunityCategory>> = flow {
        apiService.getCommunityCategory(authorType)
            .throwOnErrorResponse()?.also { emit(it) }
    }
}
