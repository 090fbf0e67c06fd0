package logging;

import android.util.Log;

import java.util.Arrays;

/**
 * Small helpers for the logging classes: null checks, empty checks and text for objects and
 * stack traces.
 */
final class ChatSession {

    private ChatSession() {
    }

    static <T> T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    static String stackTraceOf(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    /**
     * Arrays, also of primitives, are written element by element; null is written as "null".
     */
    static String toText(Object object) {
        if (object == null) {
            return "null";
        }
        if (!object.getClass().isArray()) {
            return object.toString();
        }
        String text = Arrays.deepToString(new Object[]{object});
        return text.substring(1, text.length() - 1);
    }
}
