/*
 * Returns VodViewModelName's class name after Dagger's not-null check for provided values.
 */
package vod;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class VodViewModelResolver implements Factory {

    public static String resolveViewModel() {
        return (String) Preconditions.checkNotNullFromProvides(VodViewModelName.getViewModelClassName());
    }

}
