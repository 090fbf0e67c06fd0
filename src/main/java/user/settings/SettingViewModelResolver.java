package user.settings;

import providers.ViewModelKeyProvider;
import resolvers.ClassNameResolver;

public abstract class SettingViewModelResolver implements ViewModelKeyProvider {

    public static String resolveViewModel() {
        // The cast throws ClassCastException if resolve returns anything other than a String.
        return (String) ClassNameResolver.resolve(SettingViewModelName.getViewModelClassName());
    }

}
