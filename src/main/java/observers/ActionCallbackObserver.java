package observers;

import disposables.Disposable;
import errors.ErrorUtils;
import errors.UnhandledErrorWrapper;
import functions.Action;
import functions.Consumer;
import disposal.DisposableUtils;
import java.util.concurrent.atomic.AtomicReference;
import plugins.GlobalErrorHandler;
import reactive.CompletableObserver;

/**
 * Completable observer that runs a callback on completion or on error.
 */
public final class ActionCallbackObserver
        extends AtomicReference<Disposable>
        implements CompletableObserver, Disposable, Consumer<Throwable> {

    /**
     * Runs exactly the callback matching the terminal event; a throwing callback goes to the
     * global handler rather than the caller.
     */
    final Consumer<? super Throwable> onErrorAction;

    final Action onCompleteAction;

    public ActionCallbackObserver(Consumer<? super Throwable> onErrorAction, Action onCompleteAction) {
        this.onErrorAction = onErrorAction;
        this.onCompleteAction = onCompleteAction;
    }

    @Override
    public void dispose() {
        DisposableUtils.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableUtils.DISPOSED;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Only the first upstream Disposable is kept.
        DisposableUtils.setOnce(this, d);
    }

    @Override
    public void accept(Throwable throwable) {
        // Used as an error consumer: errors are wrapped as unhandled before reporting.
        reportUnhandled(throwable);
    }

    public void reportUnhandled(Throwable e) {
        GlobalErrorHandler.handle(new UnhandledErrorWrapper(e));
    }

    @Override
    public void onError(Throwable e) {
        try {
            onErrorAction.accept(e);
        } catch (Throwable t) {
            ErrorUtils.reportError(t);
            GlobalErrorHandler.handle(t);
        }

        // Marked disposed only after the callback, so isDisposed() turns true once it has run.
        lazySet(DisposableUtils.DISPOSED);
    }

    @Override
    public void onComplete() {
        try {
            onCompleteAction.run();
        } catch (Throwable e) {
            ErrorUtils.reportError(e);
            GlobalErrorHandler.handle(e);
        }

        lazySet(DisposableUtils.DISPOSED);
    }

}
