package app.live;

/**
 * A single operation; the history comes back as a cj.g.
 */
public interface LiveHistoryService {
    kotlinx.coroutines.flow.Flow<androidx.paging.PagingData<Object>> loadHistory();
}
