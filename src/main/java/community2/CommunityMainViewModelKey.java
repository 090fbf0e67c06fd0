package community2;

import keys.ViewModelKeyProvider;
import lookup.ClassNameResolver;

public abstract class CommunityMainViewModelKey implements ViewModelKeyProvider {
    /**
     * Key lookup goes by the name from CommunityMainViewModelName, cast to String.
     */
    public static String getViewModel() {
        return (String) ClassNameResolver.resolve(CommunityMainViewModelName.getViewModelClassName());
    }
}
