package observers;

import disposables.Disposable;
import errors.ErrorUtils;
import errors.MultipleErrorsException;
import functions.Action;
import functions.Consumer;
import disposal.DisposableUtils;
import java.util.concurrent.atomic.AtomicReference;
import plugins.GlobalErrorHandler;
import reactive.SingleObserver;

/**
 * Observer that hands subscription, values, errors and completion to callbacks.
 */
public final class ConsumerCallbackObserver extends AtomicReference<Disposable>
        implements SingleObserver, Disposable {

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
        // The callback runs only for the first accepted Disposable; if it throws, upstream is
        // disposed and the error routed to onError.
        if (DisposableUtils.setOnce(this, d)) {
            try {
                ((Consumer<Disposable>) onSubscribeAction).accept(this);
            } catch (Throwable ex) {
                ErrorUtils.reportError(ex);
                d.dispose();
                onError(ex);
            }
        }
    }

    @Override
    public void onSuccess(Object value) {
        // Values arriving after dispose or a terminal event are ignored.
        if (!isDisposed()) {
            try {
                ((Consumer<Object>) onNextAction).accept(value);
            } catch (Throwable ex) {
                ErrorUtils.reportError(ex);
                get().dispose();
                // Upstream is disposed first, so onError still finds this not disposed and calls
                // onErrorAction.
                onError(ex);
            }
        }
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            // Marked disposed before the callback, so a re-entrant terminal event is ignored.
            lazySet(DisposableUtils.DISPOSED);
            try {
                onCompleteAction.run();
            } catch (Throwable ex) {
                ErrorUtils.reportError(ex);
                GlobalErrorHandler.handle(ex);
            }
        }
    }

    @Override
    public void onError(Throwable ex) {
        // Only the first terminal error reaches onErrorAction; later ones, or any after dispose,
        // go to the global handler.
        if (!isDisposed()) {
            lazySet(DisposableUtils.DISPOSED);
            try {
                onErrorAction.accept(ex);
            } catch (Throwable t) {
                ErrorUtils.reportError(t);
                // When the error callback itself throws, both errors are reported together.
                GlobalErrorHandler.handle(new MultipleErrorsException(ex, t));
            }
        } else {
            GlobalErrorHandler.handle(ex);
        }
    }

    @Override
    public void dispose() {
        DisposableUtils.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableUtils.DISPOSED;
    }

}
