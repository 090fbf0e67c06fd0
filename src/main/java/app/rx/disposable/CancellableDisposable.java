/*
 * Wraps a Reactive Streams subscription as an RxJava Disposable, so cancelling it works like
 * disposing any other resource.
 */
package app.rx.disposable;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import org.reactivestreams.Subscription;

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
        if (get() != null) {
            // Only the caller whose getAndSet takes the non-null value calls cancel, so cancel
            // runs at most once even when callers race.
            Subscription s = getAndSet(null);
            if (s != null) {
                try {
                    s.cancel();
                } catch (Exception e) {
                    // Fatal errors are rethrown; others go to the global RxJava error handler.
                    Exceptions.throwIfFatal(e);
                    RxJavaPlugins.onError(e);
                }
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == null;
    }

}
