/*
 * Exposes ValriTra history as a Flow of PagingData. The factory lambda builds a new
 * ValriTraPagingSource each time Paging needs one, because an invalidated source cannot be reused.
 */
package app.valritra

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.entity.ValriTra
import kotlinx.coroutines.flow.Flow

class ValriTraRepository(private val service: ApiService) {

    fun getHistoryFlow(): Flow<PagingData<ValriTra>> {
        return Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = { ValriTraPagingSource(service, ) }
        ).flow
    }
}
