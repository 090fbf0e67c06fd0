/*
 * Gives the fully qualified class name of the video list view model.
 */
package app.video;

public abstract class VideoListViewModelClassName {
    public static String getClassName() {
        return "com.welroza.mybeautip.domain.video.VideoListViewModel";
    }
}
