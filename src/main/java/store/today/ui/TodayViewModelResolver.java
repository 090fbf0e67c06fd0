package store.today.ui;

import providers.ViewModelKeyProvider;
import resolvers.ClassNameResolver;

public abstract class TodayViewModelResolver implements ViewModelKeyProvider {

    public static String resolveViewModel() {
        // The String cast fails with ClassCastException if resolve returns a different type.
        return (String) ClassNameResolver.resolve(TodayViewModelName.getViewModelClassName());
    }

}
