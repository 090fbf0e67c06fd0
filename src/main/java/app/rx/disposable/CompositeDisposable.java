/*
 * Holds a set of disposables and disposes them all at once; anything added after that is disposed
 * at once. The volatile disposed flag gives a lock-free fast path. The list is created lazily and
 * changed only under the object's lock, and each check is repeated inside the lock.
 */
package app.rx.disposable;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.DisposableContainer;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public final class CompositeDisposable implements Disposable, DisposableContainer {

    List disposables;
    volatile boolean disposed;


    /**
     * Disposes every entry even if some throw. A single non-fatal error is rethrown, wrapped if
     * needed; two or more are bundled into a CompositeException.
     */
    void disposeAll(List list) {
        if (list == null) {
            return;
        }
        List errors = null;
        for (Disposable d : (List<Disposable>) list) {
            try {
                d.dispose();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                if (errors == null) {
                    errors = new ArrayList();
                }
                errors.add(e);
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow((Throwable) errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    @Override
    public boolean add(Disposable d) {
        Objects.requireNonNull(d, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List ds = disposables;
                    if (ds == null) {
                        ds = new LinkedList();
                        disposables = ds;
                    }
                    ds.add(d);
                    return true;
                }
            }
        }
        // Reached once disposed, so the resource is still released, and false tells the caller it
        // was not kept.
        d.dispose();
        return false;
    }

    @Override
    public boolean delete(Disposable d) {
        Objects.requireNonNull(d, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            List ds = disposables;
            if (ds == null) {
                return false;
            }

            // Only takes the entry out of the list without disposing it; remove disposes it when
            // this succeeds.
            boolean removed = ds.remove(d);

            return removed;
        }
    }

    @Override
    public boolean remove(Disposable d) {
        if (delete(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List list;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // The list is detached under the lock but disposed outside it, so dispose callbacks
            // never run while the lock is held, and a second call does nothing.
            disposed = true;
            list = disposables;
            disposables = null;
        }

        disposeAll(list);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
