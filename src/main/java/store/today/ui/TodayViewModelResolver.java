/*
 * Returns the class name from TodayViewModelName after Dagger's not-null check for provided
 * values.
 */
package store.today.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TodayViewModelResolver implements Factory {

    public static String resolveViewModel() {
        return (String) Preconditions.checkNotNullFromProvides(TodayViewModelName.getViewModelClassName());
    }

}
