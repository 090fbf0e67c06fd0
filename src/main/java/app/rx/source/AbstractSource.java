package app.rx.source;

import api.Publisher;
import model.Handle;

/**
 * Abstract base for sources exposed through the Publisher interface.
 */
public abstract class AbstractSource implements Publisher {

    // Always throws a NullPointerException.
    public static final Handle toHandle(AbstractSource source) {
        throw null;
    }

}
