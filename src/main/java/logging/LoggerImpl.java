/*
 * Holds the planted LogTree destinations and turns each log call into one dispatch. The message is
 * formatted with its arguments, a pending per-thread tag is taken, and any Throwable's stack trace
 * is added. The result goes to every tree that accepts the priority and tag, under the same lock
 * that planting takes.
 */
package logging;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

class LoggerImpl implements LoggerFacade {

    private final List<LogTree> trees;
    private final ThreadLocal<String> tagHolder;

    LoggerImpl() {
        tagHolder = new ThreadLocal<>();
        trees = new ArrayList<>();
    }

    /**
     * Returns the tag stored for the current thread and clears it, so a tag applies to one message
     * only; null when none is stored.
     */
    private String consumeTag() {
        String tag = tagHolder.get();
        if (tag != null) {
            tagHolder.remove();
            return tag;
        }
        return null;
    }

    private synchronized void logWithThrowable(int loglevel, Throwable throwable, String message, Object... args) {
        ChatSession.checkNotNull(message);
        dispatch(loglevel, consumeTag(), formatMessage(message, args), throwable);
    }

    /**
     * With a throwable, "Upload failed" becomes "Upload failed : " plus the stack trace, and a
     * null message becomes the stack trace alone.
     */
    public synchronized void dispatch(int statement, String tag, String message, Throwable throwable) {

        if (throwable != null && message != null) {
            message += " : " + ChatSession.stackTraceOf(throwable);
        }
        if (throwable != null && message == null) {
            message = ChatSession.stackTraceOf(throwable);
        }
        // Trees never receive an empty message; it is replaced by a fixed placeholder text.
        if (ChatSession.isEmpty(message)) {
            message = "Empty/NULL log message";
        }

        for (LogTree logTree : trees) {
            if (logTree.isLoggable(statement, tag)) {
                logTree.log(statement, tag, message);
            }
        }
    }

    private String formatMessage(String message, Object... args) {
        // Without arguments the message is not passed to String.format, so "100%" survives; with
        // arguments, ("n=%d", 3) gives "n=3".
        return (args == null || args.length == 0) ? message : String.format(message, args);
    }

    @Override
    public synchronized void plant(LogTree logTree) {
        // Runs under the lock dispatch holds, so the list never changes while it is being
        // iterated.
        trees.add(ChatSession.checkNotNull(logTree));
    }

    @Override
    public void info(String message, Object... args) {
        logWithThrowable(Log.INFO, null, message, args);
    }

    @Override
    public void debugObject(Object object) {
        logWithThrowable(Log.DEBUG, null, ChatSession.toText(object));
    }

    @Override
    public void debug(String message, Object... args) {
        logWithThrowable(Log.DEBUG, null, message, args);
    }

    @Override
    public void warn(String message, Object... args) {
        logWithThrowable(Log.WARN, null, message, args);
    }

    @Override
    public void error(Throwable t, String message, Object... args) {
        logWithThrowable(Log.ERROR, t, message, args);
    }
}
