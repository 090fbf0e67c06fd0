package app.rx.disposable;

import disposable.Disposable;
import exceptions.Plugins;
import functions.Subscription;
import handlers.RxUtils;

import java.util.concurrent.atomic.AtomicReference;

public final class CancellableDisposable extends AtomicReference<Subscription> implements Disposable {

    /**
     * Wraps the given subscription.
     *
     * @param value the subscription to wrap
     */
    public CancellableDisposable(Subscription value) {
        super(value);
    }

    @Override
    public void dispose() {
        // The plain read skips the write when already cleared. getAndSet hands the subscription to
        // one caller only, so cancel runs at most once, even under concurrent dispose.
        if (get() != null) {
            Subscription s = getAndSet(null);
            if (s != null) {
                try {
                    s.cancel();
                } catch (Exception e) {
                    Plugins.onError(e);
                    RxUtils.handleError(e);
                }
            }
        }
    }

}
