/*
 * Returns the class name from ProfileViewModelRef as a key, passed through Dagger's non-null
 * check.
 */
package app.member;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class ProfileViewModelLookup implements Factory {

    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(ProfileViewModelRef.getClassName());
    }
}
