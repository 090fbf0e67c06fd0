/*
 * Returns the FollowViewModelNames class name after Dagger's checkNotNullFromProvides, which
 * throws on null.
 */
package app.following;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FollowViewModelResolver implements Factory {

    public static String resolveFollowViewModelClass() {
        return Preconditions.checkNotNullFromProvides(FollowViewModelNames.followViewModelClassName());
    }
}
