/*
 * Returns the community view model class name as its key, with Dagger's not-null check applied to
 * it.
 */
package app.community;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class CommunityViewModelKey implements Factory {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(CommunityViewModelClassName.getViewModelClassName());
    }
}
