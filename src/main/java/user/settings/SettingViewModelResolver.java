/*
 * Returns the class name from SettingViewModelName after Dagger's not-null check for provided
 * values.
 */
package user.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SettingViewModelResolver implements Factory {

    public static String resolveViewModel() {
        return (String) Preconditions.checkNotNullFromProvides(SettingViewModelName.getViewModelClassName());
    }

}
