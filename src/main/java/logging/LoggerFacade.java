/*
 * Contract behind the static Logger: planting trees and logging at info, debug, warn and error.
 */
package logging;

public interface LoggerFacade {

    void plant(LogTree logTree);

    void info(String message, Object... args);

    void debugObject(Object object);

    void debug(String message, Object... args);

    void warn(String message, Object... args);

    void error(Throwable t, String message, Object... args);

}
