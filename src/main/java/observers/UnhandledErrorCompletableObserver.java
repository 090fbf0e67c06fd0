package observers;

import disposables.Disposable;
import errors.UnhandledErrorWrapper;
import disposal.DisposableUtils;
import java.util.concurrent.atomic.AtomicReference;
import plugins.GlobalErrorHandler;
import reactive.CompletableObserver;

/**
 * Completable observer with no callbacks; completion is ignored and errors are reported as
 * unhandled.
 */
public final class UnhandledErrorCompletableObserver extends AtomicReference<Disposable>
        implements CompletableObserver, Disposable {

    @Override
    public void onError(Throwable e) {
        // Marked disposed before reporting, so isDisposed() is already true inside the handler.
        lazySet(DisposableUtils.DISPOSED);

        GlobalErrorHandler.handle(new UnhandledErrorWrapper(e));
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableUtils.setOnce(this, d);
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
    public void onComplete() {
        lazySet(DisposableUtils.DISPOSED);
    }
}
