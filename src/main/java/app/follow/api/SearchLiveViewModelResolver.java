/*
 * Returns the class name from SearchLiveViewModelNames after passing it through Dagger's
 * checkNotNullFromProvides, which throws on null.
 */
package app.follow.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SearchLiveViewModelResolver implements Factory {

    public static String resolveSearchLiveViewModelClass() {
        return Preconditions.checkNotNullFromProvides(SearchLiveViewModelNames.searchLiveViewModelClassName());
    }
}
