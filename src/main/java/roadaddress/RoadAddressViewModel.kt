/*
 * Gives the UI road-address search; each search call builds a new Pager flow cached in
 * viewModelScope.
 */
package roadaddress

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.welroza.mybeautip.models.entity.RoadAddress
import kotlinx.coroutines.flow.Flow

class RoadAddressViewModel : ViewModel()  {

	private var pagedData: Flow<PagingData<RoadAddress>>? = null

	private val repository = RoadAddressRepository()

	fun search(keyword : String, fragmentContext : Context) : Flow<PagingData<RoadAddress>> {
		// The application context is passed on so that the paging source never holds the
		// fragment's context.
		return repository.pagedSearch(fragmentContext.applicationContext, keyword).cachedIn(viewModelScope).also { pagedData = it }
	}
}
