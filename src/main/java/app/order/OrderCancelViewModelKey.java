package app.order;

import keys.ViewModelKeyProvider;

import resolvers.ClassNameResolver;

public abstract class OrderCancelViewModelKey implements ViewModelKeyProvider {
    /**
     * The resolved view model class name, cast to String, is the key.
     */
    public static String getViewModelKey() {
        return (String) ClassNameResolver.unsafeResolve(OrderCancelViewModelName.getViewModelName());
    }
}
