package app.main;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class MainActivityViewModelKey implements Provider {
    public static String getClassName() {
        // The key is the class name string from MainActivityViewModelClassName.
        return Preconditions.checkNotNullFromProvides(MainActivityViewModelClassName.getClassName());
    }
}
