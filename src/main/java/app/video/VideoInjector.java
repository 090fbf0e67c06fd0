/*
 * Declares the injection entry point for the video fragment.
 */
package app.video;

public interface VideoInjector {
    void inject(VideoFragment videoFragment);
}
