package app.following;

import viewmodelkeys.ViewModelKeyProvider;
import resolvers.ClassNameResolver;

public abstract class FollowingViewModelResolver implements ViewModelKeyProvider {

    /**
     * Edit the class name in FollowingViewModelNames, not here.
     */
    public static String resolveFollowingViewModelClass() {
        return ClassNameResolver.resolve(FollowingViewModelNames.followingViewModelClassName());
    }
}
