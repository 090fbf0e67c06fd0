package registration

import com.welroza.mybeautip.models.dto.RegistrationGoods
import com.welroza.mybeautip.models.entity.RegistrationGoodsResponse
import kotlinx.coroutines.flow.Flow

/** Asks for a product to be added to the catalog (POST /api/1/general/registration). */
interface RegistrationRepository {
    fun registerGoods(registrationGoods: RegistrationGoods): Flow<RegistrationGoodsResponse>
}
