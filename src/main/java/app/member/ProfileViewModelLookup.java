package app.member;

import keysupport.ClassNameResolver;

import viewmodelkeys.ViewModelKeyProvider;

public abstract class ProfileViewModelLookup implements ViewModelKeyProvider {

    public static String getViewModelKey() {
        // The key is the resolved form of ProfileViewModelRef's class name.
        return ClassNameResolver.resolve(ProfileViewModelRef.getClassName());
    }
}
