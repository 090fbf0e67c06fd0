/*
 * Turns a keyword into a Pager flow, building a new JusoPagingSource each time the Pager needs
 * one.
 */
package roadaddress

import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig

class RoadAddressRepository {
	fun pagedSearch(context: Context, keyword : String) = Pager(
		config = PagingConfig(pageSize = 50),
		pagingSourceFactory = {
			JusoPagingSource(context, keyword)
		}
	).flow
}
