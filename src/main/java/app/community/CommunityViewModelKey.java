package app.community;

import resolver.ClassNameResolver;

import provider.ViewModelKeyProvider;

public abstract class CommunityViewModelKey implements ViewModelKeyProvider {
    /**
     * The key is whatever ClassNameResolver yields for that class name string.
     */
    public static String getViewModelKey() {
        return ClassNameResolver.resolve(CommunityViewModelClassName.getViewModelClassName());
    }
}
