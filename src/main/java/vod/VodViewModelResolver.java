package vod;

import providers.ViewModelKeyProvider;
import resolvers.ClassNameResolver;

public abstract class VodViewModelResolver implements ViewModelKeyProvider {

    public static String resolveViewModel() {
        // The cast expects resolve to return a String for this name; any other type throws
        // ClassCastException.
        return (String) ClassNameResolver.resolve(VodViewModelName.getViewModelClassName());
    }

}
