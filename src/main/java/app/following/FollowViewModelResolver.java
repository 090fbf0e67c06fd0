package app.following;

import viewmodelkeys.ViewModelKeyProvider;
import resolvers.ClassNameResolver;

public abstract class FollowViewModelResolver implements ViewModelKeyProvider {

    /**
     * Edit the class name in FollowViewModelNames, not here.
     */
    public static String resolveFollowViewModelClass() {
        return ClassNameResolver.resolve(FollowViewModelNames.followViewModelClassName());
    }
}
