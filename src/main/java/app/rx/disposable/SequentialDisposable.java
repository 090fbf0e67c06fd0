package app.rx.disposable;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A single swappable Disposable slot. All state lives in the inherited atomic reference.
 */
public final class SequentialDisposable extends AtomicReference<Disposable> implements Disposable {

    /**
     * Constructs a new empty {@link SequentialDisposable}.
     */
    public SequentialDisposable() {

    }

    /**
     * Constructs a {@link SequentialDisposable} with the initial {@link Disposable} instance.
     *
     * @param initialDisposable the initial {@link Disposable} instance
     */
    public SequentialDisposable(Disposable initialDisposable) {
        lazySet(initialDisposable);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    /**
     * Replaces the current {@link Disposable} with the {@code next} one.
     *
     * @param next the next {@link Disposable} instance
     * @return the result of the replacement
     */
    public boolean replace(Disposable next) {
        return DisposableHelper.replace(this, next);
    }

    public boolean isDisposed() {
        // Reports on the value currently held in the slot, through DisposableHelper.
        return DisposableHelper.isDisposed(get());
    }
}
