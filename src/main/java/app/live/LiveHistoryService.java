package app.live;

import androidx.paging.PagingData;
import com.welroza.mybeautip.models.dto.ItemLiveModel;
import kotlinx.coroutines.flow.Flow;

/**
 * A single operation; the history comes back as a flow of paged live rows.
 */
public interface LiveHistoryService {
    Flow<PagingData<ItemLiveModel>> loadHistory();
}
