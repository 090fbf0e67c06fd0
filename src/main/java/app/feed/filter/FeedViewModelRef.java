/*
 * Returns a fixed, fully qualified view-model class name, which FeedViewModelProvider reads.
 */
package app.feed.filter;

public abstract class FeedViewModelRef {
    public static String getClassName() {
        return ("com.welroza.mybeautip.domain.feed.FeedViewModel");
    }
}
