/*
 * Subscribes to a completable source and runs one callback per terminal event: the completion
 * action or the error consumer. An exception thrown by either callback goes to the global RxJava
 * error handler. After either event the held reference becomes the disposed marker, so isDisposed
 * then reports true.
 */
package observers;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.core.CompletableObserver;

/**
 * Completable observer that runs a callback on completion or on error.
 */
public final class ActionCallbackObserver
        extends AtomicReference<Disposable>
        implements CompletableObserver, Disposable, Consumer<Throwable> {

    final Consumer<? super Throwable> onErrorAction;

    final Action onCompleteAction;

    public ActionCallbackObserver(Consumer<? super Throwable> onErrorAction, Action onCompleteAction) {
        this.onErrorAction = onErrorAction;
        this.onCompleteAction = onCompleteAction;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Only the first upstream is kept, and setOnce disposes any later one.
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void accept(Throwable throwable) {
        // Lets this object act as an error consumer: each error it receives is wrapped in
        // OnErrorNotImplementedException and reported globally.
        reportUnhandled(throwable);
    }

    public void reportUnhandled(Throwable e) {
        RxJavaPlugins.onError(new OnErrorNotImplementedException(e));
    }

    @Override
    public void onError(Throwable e) {
        try {
            onErrorAction.accept(e);
        } catch (Throwable t) {
            // Fatal errors such as VirtualMachineError are rethrown, and the rest go to the global
            // handler.
            Exceptions.throwIfFatal(t);
            RxJavaPlugins.onError(t);
        }

        // Ordered store made after the callback, and the upstream is not disposed because the
        // source has already terminated.
        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public void onComplete() {
        try {
            onCompleteAction.run();
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
        }

        lazySet(DisposableHelper.DISPOSED);
    }

}
