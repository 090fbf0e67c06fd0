/*
 * Receives a maybe source's events and hands each one to a callback: the subscription, the success
 * value, the error or the completion. The held reference doubles as the disposed state. Terminal
 * events swap in the disposed marker before calling back, and a callback failure becomes an error
 * signal or is reported to the global RxJava handler.
 */
package observers;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.core.MaybeObserver;

/**
 * Observer that hands subscription, values, errors and completion to callbacks.
 */
public final class ConsumerCallbackObserver extends AtomicReference<Disposable>
        implements MaybeObserver, Disposable {

    final Consumer<?> onNextAction;

    final Consumer<? super Throwable> onErrorAction;

    final Action onCompleteAction;

    final Consumer<?> onSubscribeAction;

    public ConsumerCallbackObserver(Consumer<?> onNextAction,
                                    Consumer<? super Throwable> onErrorAction,
                                    Action onCompleteAction,
                                    Consumer<?> onSubscribeAction) {
        this.onNextAction = onNextAction;
        this.onErrorAction = onErrorAction;
        this.onCompleteAction = onCompleteAction;
        this.onSubscribeAction = onSubscribeAction;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Runs the subscribe callback only for the first upstream, because setOnce disposes a
        // later one.
        if (DisposableHelper.setOnce(this, d)) {
            try {
                ((Consumer<Disposable>) onSubscribeAction).accept(this);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // The reference still holds the upstream rather than the marker, so onError below
                // runs the error callback unless the subscribe callback already disposed this
                // observer.
                d.dispose();
                onError(ex);
            }
        }
    }

    @Override
    public void onSuccess(Object value) {
        if (!isDisposed()) {
            try {
                ((Consumer<Object>) onNextAction).accept(value);
            } catch (Throwable ex) {
                // A throwing value callback disposes the upstream and is delivered as an error, so
                // the error callback runs in place of completion.
                Exceptions.throwIfFatal(ex);
                get().dispose();
                onError(ex);
            }
        }
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            // Marked disposed before the callback runs, so a later terminal signal no longer
            // reaches the callbacks.
            lazySet(DisposableHelper.DISPOSED);
            try {
                onCompleteAction.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
        }
    }

    @Override
    public void onError(Throwable ex) {
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                onErrorAction.accept(ex);
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                // Keeps both the original error and the callback's own failure in one
                // CompositeException.
                RxJavaPlugins.onError(new CompositeException(ex, t));
            }
        } else {
            // After termination or disposal an error is still reported globally rather than
            // dropped.
            RxJavaPlugins.onError(ex);
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

}
