/*
 * Returns a fixed, fully qualified view-model class name, read by LiveHistoryViewModelProvider.
 */
package app.live;

public abstract class LiveHistoryViewModelRef {
    public static String getClassName() {
        return ("com.welroza.mybeautip.domain.myPage.broadcastHistory.live.LiveHistoryViewModel");
    }
}
