package app.follow.api;

import viewmodelkeys.ViewModelKeyProvider;
import resolvers.ClassNameResolver;

public abstract class SearchLiveViewModelResolver implements ViewModelKeyProvider {

    public static String resolveSearchLiveViewModelClass() {
        // Edit the class name in SearchLiveViewModelNames, not here.
        return ClassNameResolver.resolve(SearchLiveViewModelNames.searchLiveViewModelClassName());
    }
}
