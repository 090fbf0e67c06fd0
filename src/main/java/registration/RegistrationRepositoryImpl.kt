package registration

import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.dto.RegistrationGoods
import com.welroza.mybeautip.models.entity.RegistrationGoodsResponse
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RegistrationRepositoryImpl(
    private val service: ApiService
) : RegistrationRepository {
    /**
     * The request is sent when the flow is collected. An error response throws; an empty body
     * completes the flow with no emission.
     */
    override fun registerGoods(registrationGoods: RegistrationGoods): Flow<RegistrationGoodsResponse> = flow {
        service.registrationGoods(registrationGoods).throwOnErrorResponse()?.let { emit(it) }
    }
}
