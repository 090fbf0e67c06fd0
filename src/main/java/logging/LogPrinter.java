/*
 * Writes one line from priority, tag and message; LogcatPrinter implements it.
 */
package logging;

public interface LogPrinter {

    void log(int priority, String tag, String message);

}
