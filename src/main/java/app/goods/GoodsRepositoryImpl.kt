package app.goods

import android.content.Context
import com.welroza.mybeautip.api.ApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GoodsRepositoryImpl(
    private val apiService: ApiService,
    private val context: Context,
) : LiveGoodsRepository {
    /**
     * Completes without emitting anything; a Flow<Nothing> can never emit a value.
     */
    override fun getLiveGoods(liveId: Long): Flow<Nothing> = flow {
    }
}
