package app.community2;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class CommunityBlindViewModelKey implements Provider {
    public static String getClassName() {
        // The key is the class name string after passing through checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(CommunityBlindViewModelClassName.getClassName());
    }
}
