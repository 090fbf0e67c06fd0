/*
 * Returns the FollowingViewModelNames class name after Dagger's checkNotNullFromProvides, which
 * throws on null.
 */
package app.following;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FollowingViewModelResolver implements Factory {

    public static String resolveFollowingViewModelClass() {
        return Preconditions.checkNotNullFromProvides(FollowingViewModelNames.followingViewModelClassName());
    }
}
