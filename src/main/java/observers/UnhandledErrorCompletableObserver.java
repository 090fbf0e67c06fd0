/*
 * Completable observer with no callbacks. Completion only marks it disposed, while an error also
 * marks it disposed and is reported to the global RxJava handler wrapped in
 * OnErrorNotImplementedException.
 */
package observers;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.core.CompletableObserver;

public final class UnhandledErrorCompletableObserver extends AtomicReference<Disposable>
        implements CompletableObserver, Disposable {

    @Override
    public void onError(Throwable e) {
        // Marked disposed before reporting, so isDisposed is true even if the global handler
        // throws.
        lazySet(DisposableHelper.DISPOSED);

        RxJavaPlugins.onError(new OnErrorNotImplementedException(e));
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Keeps only the first upstream, and a later one is disposed.
        DisposableHelper.setOnce(this, d);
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
    public void onComplete() {
        lazySet(DisposableHelper.DISPOSED);
    }
}
