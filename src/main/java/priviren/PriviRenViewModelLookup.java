package priviren;

import providers.ViewModelKeyProvider;
import resolvers.ClassNameResolver;

/**
 * Key provider for the video contents view model.
 */
public abstract class PriviRenViewModelLookup implements ViewModelKeyProvider {
    /**
     * Returns the view model class name passed through the resolver.
     */
    public static String getViewModelKey() {
        // The cast expects the resolver to hand back a String for a String.
        return (String) ClassNameResolver.resolve(PriviRenViewModelName.getViewModelClassName());
    }
}
