/*
 * Returns one constant, fully qualified class name string, which LiveStreamViewModelKey reads.
 */
package app.live.data;

public abstract class LiveStreamViewModelName {
    public static String getViewModelName() {
        return "com.welroza.mybeautip.domain.live.stream.LiveStreamViewModel";
    }
}
