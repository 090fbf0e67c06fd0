/*
 * Static logging entry point whose methods all hand their call to one shared LoggerImpl, which
 * formats the text and sends it to every planted LogTree. Nothing is buffered, so calls made
 * before any plant reach no tree.
 */
package logging;

public abstract class Logger {

    /**
     * Shared by all threads; LoggerImpl takes its instance lock for planting and dispatch.
     */
    private static LoggerFacade facade = new LoggerImpl();

    public static void plant(LogTree logTree) {
        facade.plant(ChatSession.checkNotNull(logTree));
    }

    /**
     * The object is turned into text by ChatSession.toText and logged at Log.DEBUG priority.
     */
    public static void info(Object object) {
        facade.debugObject(object);
    }

    public static void debugObject(String message, Object... args) {
        facade.debug(message, args);
    }

    public static void debug(String message, Object... args) {
        facade.debug(message, args);
    }

    public static void warn(String message, Object... args) {
        facade.warn(message, args);
    }

    public static void warning(String message, Object... args) {
        facade.warn(message, args);
    }

    /**
     * A null message is logged as the text "null".
     */
    public static void error(String message) {
        facade.error(null, String.valueOf(message));
    }

    /**
     * Logs two texts, such as an error code and its description, as one line.
     */
    public static void error(String first, String second) {
        facade.error(null, first + " " + second);
    }

    public static void error(String message, Throwable throwable) {
        facade.error(throwable, String.valueOf(message));
    }

    public static void log(String message) {
        facade.debug(String.valueOf(message));
    }

    /**
     * No format arguments are passed, so a "%" in either text stays as written; for example, ("a",
     * null) logs "a null".
     */
    public static void log(String first, String second) {
        facade.debug(first + " " + second);
    }

}
