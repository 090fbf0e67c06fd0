package invite

import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.dto.ItemInviteInfo
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class InviteRepository(
    private val apiService: ApiService
) {
    /**
     * The flow completes without emitting when throwOnErrorResponse yields null. itemId is not
     * sent to the API; it is only copied into the result as its buttonType.
     */
    fun getItemInviteInfo(itemId: Int): Flow<ItemInviteInfo> = flow {
        apiService.getInviteInfo().throwOnErrorResponse()?.let { info ->
            emit(
                ItemInviteInfo(
                    title = info.title,
                    description = info.description,
                    shareSquareImageUrl = info.shareSquareImageUrl,
                    shareRectangleImageUrl = info.shareRectangleImageUrl,
                    buttonType = itemId
                )
            )
        }
    }
}
