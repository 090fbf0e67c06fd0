package app.live;

import dagger.internal.Preconditions;

public abstract class LiveHistoryViewModelProvider implements dagger.internal.Factory<String> {
    public static String getViewModel() {
        // Resolves the class name through checkNotNullFromProvides and casts the result to String.
        return (String) Preconditions.checkNotNullFromProvides(LiveHistoryViewModelRef.getClassName());
    }
}
