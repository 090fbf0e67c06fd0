/*
 * Thin wrapper around android.util.Log that tags messages per instance and drops those below a
 * threshold shared by all instances. Each public error, warn, info or verbose call maps to a
 * numeric level and goes through log, which checks the threshold and dispatches to the matching
 * Log method; the one-argument forms pass a null throwable.
 */
package media;

import android.util.Log;

public class Logger {
    private final String tag;
    public Logger(String tag){
        this.tag = tag;
    }
    // Levels: 0 verbose, 1 info, 2 warn, 3 error.
    private static int minLevel;

    private void log(int level, String msg, Throwable thr) {
        if (!isLoggable(level)) {
            return;
        }
        // A level outside 0 to 3 passes the threshold check but matches no case, so nothing is
        // logged.
        switch (level) {
            case 3:
                Log.e(tag, msg, thr);
                break;
            case 2:
                Log.w(tag, msg, thr);
                break;
            case 1:
                Log.i(tag, msg, thr);
                break;
            case 0:
                Log.v(tag, msg, thr);
                break;
        }
    }

    private boolean isLoggable(int level) {
        // With minLevel at its default 0, every level passes; a threshold of 2 would keep only
        // warn and error.
        return minLevel <= level;
    }

    public void error(String msg) {
        this.error(msg, null);
    }

    public void error(String msg, Throwable thr) {
        log(3, msg, thr);
    }

    public void info(String msg) {
        this.info(msg, null);
    }

    public void info(String msg, Throwable thr) {
        log(1, msg, thr);
    }

    public void verbose(String msg) {
        this.verbose(msg, null);
    }

    public void verbose(String msg, Throwable thr) {
        log(0, msg, thr);
    }

    public void warn(String msg) {
        this.warn(msg, null);
    }

    public void warn(String msg, Throwable thr) {
        log(2, msg, thr);
    }
}
