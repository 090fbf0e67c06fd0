/*
 * Log destination; LoggerImpl calls log only when isLoggable returns true.
 */
package logging;

public interface LogTree {

    boolean isLoggable(int priority, String tag);
    void log(int priority, String tag, String message);

}
