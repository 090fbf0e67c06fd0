package app.video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class VideoViewModelKey implements Factory<String> {
    public static String getClassName() {
        // The key is the class name string after passing through checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(VideoViewModelClassName.getClassName());
    }
}
