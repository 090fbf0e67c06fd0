package app.order;

import keys.ViewModelKeyProvider;

import resolvers.ClassNameResolver;

public abstract class OrderViewModelKey implements ViewModelKeyProvider {
    /**
     * The resolved view model class name, cast to String, is the key.
     */
    public static String getViewModelKey() {
        return (String) ClassNameResolver.unsafeResolve(OrderViewModelName.getViewModelName());
    }
}
