/*
 * Prints each message to Android logcat, using "NO_TAG" when the tag is null.
 */
package logging;

public class LogcatPrinter implements LogPrinter {

    @Override
    public void log(int priority, String tag, String message) {
        ChatSession.checkNotNull(message);
        android.util.Log.println(priority, tag == null ? "NO_TAG" : tag, message);
    }
}
