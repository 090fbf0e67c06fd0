/*
 * Returns the string from LiveStreamViewModelName after a provides-style non-null check, so
 * callers never receive null.
 */
package app.live.data;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public abstract class LiveStreamViewModelKey implements Factory<String> {
    public static String getViewModelKey() {
        return (String) Preconditions.checkNotNullFromProvides(LiveStreamViewModelName.getViewModelName());
    }
}
