/*
 * Receives priority, tag and message from ForwardingLogger for each call.
 */
package logging;

public interface LogFormatStrategy {

    void log(int priority, String onceOnlyTag, String message);

}
