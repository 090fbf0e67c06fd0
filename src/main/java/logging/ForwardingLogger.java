/*
 * Log tree that hands every log call unchanged to the LogFormatStrategy given at construction;
 * subclasses still supply isLoggable, which LoggerImpl checks before calling log.
 */
package logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ForwardingLogger implements LogTree {

    @NonNull
    private final LogFormatStrategy formatStrategy;

    public ForwardingLogger(LogFormatStrategy formatStrategy) {
        this.formatStrategy = ChatSession.checkNotNull(formatStrategy);
    }

    @Override
    public void log(int priority, @Nullable String tag, @NonNull String message) {
        formatStrategy.log(priority, tag, message);
    }
}
