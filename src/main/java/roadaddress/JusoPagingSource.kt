/*
 * Searches road addresses for one keyword page by page through a JusoService resolved from an
 * entry point, mapping each response to RoadAddress entities. Paging only moves forward: an empty
 * page ends it, and a refresh starts again at page 1.
 */
package roadaddress

import android.content.Context
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.entrypoint.EntryPointResolver
import com.welroza.mybeautip.api.JusoService
import com.welroza.mybeautip.models.entity.RoadAddress
import response.parse.JusoAddressMapper

class JusoPagingSource(fragmentContext: Context, private val keyword: String) :
	PagingSource<Int, RoadAddress>() {

	/**
	 * Page most recently requested; the first request asks for page 1.
	 */
	private var page = 0
	/**
	 * Resolved on the first load, using the context captured at construction.
	 */
	private val service by lazy { createService(fragmentContext) }
	private val confmKey = "YOUR_JUSO_CONFM_KEY"

	override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RoadAddress> {
		return try {
			// The first load has no key, so it asks for page 1; if page 3 then returns items,
			// nextKey is 4.
			val requested = params.key ?: 1
			page = requested
			val apiResponse = service.search(confmKey, requested, keyword = keyword)
			val entities = JusoAddressMapper().parseJusoAddresses(apiResponse)
			LoadResult.Page(
				data = entities,
				prevKey = null,
				nextKey = if (entities.isEmpty()) null else requested + 1
			)
		} catch (exception: java.lang.Exception) {
			LoadResult.Error(exception)
		}
	}

	override fun getRefreshKey(state: PagingState<Int, RoadAddress>): Int? {
		return null
	}

	interface JusoServiceProvider {
		fun getJusoService(): JusoService
	}

	private fun createService(context: Context): JusoService {
		return (EntryPointResolver.getEntryPoint(context, JusoServiceProvider::class.java) as JusoServiceProvider).getJusoService()
	}
}
