package observers;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.operators.QueueDisposable;
import io.reactivex.rxjava3.operators.QueueFuseable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.core.MaybeObserver;

/**
 * Base observer that forwards events downstream and can fuse with a queue-capable upstream.
 */
public abstract class FuseableObserverBase
        implements MaybeObserver, QueueDisposable {

    /**
     * The actual MaybeObserver to forward events to.
     */
    protected final MaybeObserver downstream;

    /**
     * The upstream's Disposable.
     */
    protected Disposable upstream;

    /**
     * Indicates if a terminal event has been received.
     */
    protected boolean done;

    /**
     * The upstream as a fusable queue, if it is one.
     */
    protected QueueDisposable queue;

    /**
     * The established fusion mode.
     */
    protected int sourceMode;

    /**
     * Constructs the observer by wrapping the given actual MaybeObserver.
     *
     * @param downstream the actual MaybeObserver to forward events to
     */
    public FuseableObserverBase(MaybeObserver downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // Proceeds only when validate accepts d against the current upstream.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            // queue stays null unless the upstream supports fusion.
            if (d instanceof QueueDisposable) {
                this.queue = (QueueDisposable) d;
            }

            // If a subclass returns false, downstream never gets onSubscribe and afterSubscribe
            // never runs.
            if (canStartDownstream()) {
                downstream.onSubscribe(this);

                // Runs last, so subclasses can rely on downstream already holding this observer.
                afterSubscribe();
            }
        }
    }

    /**
     * Method called after the onSubscribe is called on the downstream and all
     * internal fields are set up.
     */
    protected void afterSubscribe() {

    }

    /**
     * Override this to indicate when it is appropriate to start the downstream
     * observers.
     *
     * @return true if ready for the downstream MaybeObserver
     */
    protected boolean canStartDownstream() {
        return true;
    }

    @Override
    public void onComplete() {
        // done makes the terminal event one-shot; repeats are dropped.
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable t) {
        // An error after termination goes to the global handler instead of downstream.
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    /**
     * Reports the error, disposes the upstream and signals the error downstream.
     *
     * @param ex the error to report
     */
    protected final void failWith(Throwable ex) {
        // Report, then dispose upstream, then signal, so no upstream event follows the error.
        Exceptions.throwIfFatal(ex);
        upstream.dispose();
        onError(ex);
    }

    /**
     * Requests the given fusion mode from the upstream queue, unless the mode
     * has bit 4 set, and remembers any non-zero mode granted.
     *
     * @param fuseMode the fuseMode that should be established
     * @return the mode granted by the upstream, or 0 if fusion was not requested
     */
    protected final int establishFusion(int fuseMode) {
        QueueFuseable qd = queue;
        // Example: fuseMode 6 has bit 4 set, so 0 is returned without asking upstream; fuseMode 3
        // is passed on.
        if (qd != null && (fuseMode & 4) == 0) {
            int m = qd.requestFusion(fuseMode);
            // A zero reply leaves any earlier sourceMode unchanged.
            if (m != 0) {
                sourceMode = m;
            }
            return m;
        }
        return 0;
    }

    @Override
    public final boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public void clear() {
        queue.clear();
    }

}
