package app.feed.filter;

import dagger.internal.Preconditions;

public abstract class FeedViewModelProvider implements javax.inject.Provider {
    public static String getViewModel() {
        // Passes the view-model class name through checkNotNullFromProvides and casts the result to String.
        return (String) Preconditions.checkNotNullFromProvides(FeedViewModelRef.getClassName());
    }
}
