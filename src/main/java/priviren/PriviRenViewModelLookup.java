package priviren;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Key provider for the video contents view model.
 */
public abstract class PriviRenViewModelLookup implements Factory<String> {
    /**
     * Returns the view model class name passed through the resolver.
     */
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(PriviRenViewModelName.getViewModelClassName());
    }
}
