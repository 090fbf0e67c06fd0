/*
 * Gives the fully qualified class name of the video view model.
 */
package app.video;

public abstract class VideoViewModelClassName {
    public static String getClassName() {
        return "com.welroza.mybeautip.domain.video.VideoViewModel";
    }
}
