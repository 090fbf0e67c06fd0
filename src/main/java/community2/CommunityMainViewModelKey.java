/*
 * Returns the ViewModel's fully qualified class name taken from CommunityMainViewModelName, and
 * fails instead of returning null.
 */
package community2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CommunityMainViewModelKey implements Factory {
    public static String getViewModel() {
        return (String) Preconditions.checkNotNullFromProvides(CommunityMainViewModelName.getViewModelClassName());
    }
}
