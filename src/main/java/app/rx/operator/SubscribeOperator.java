/*
 * Builds a Flowable that first runs a Completable and, once it completes, streams the items of a
 * fallback Publisher to the subscriber. Errors from either source go straight downstream. One
 * ResumeSubscriber observes the Completable, subscribes to the fallback, and is itself the
 * Subscription handed downstream.
 */
package app.rx.operator;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOperator extends Flowable {

    final CompletableSource source;

    final Publisher fallback;

    public SubscribeOperator(CompletableSource source, Publisher fallback) {
        this.source = source;
        this.fallback = fallback;
    }

    @Override
    protected void subscribeActual(Subscriber s) {
        source.subscribe(new ResumeSubscriber(s, fallback));
    }

    static final class ResumeSubscriber
            extends AtomicReference
            implements FlowableSubscriber, CompletableObserver, Subscription {

        final Subscriber downstream;

        final AtomicLong requested;

        Publisher fallback;

        Disposable upstream;

        ResumeSubscriber(Subscriber actual, Publisher fallback) {
            this.downstream = actual;
            this.fallback = fallback;
            this.requested = new AtomicLong();
        }

        @Override
        public void onNext(Object t) {
            downstream.onNext(t);
        }

        @Override
        public void onSubscribe(Subscription s) {
            // Downstream requests made before the fallback subscription exists are kept in
            // requested and replayed onto it when it is set, which can happen only once.
            SubscriptionHelper.deferredSetOnce(this, requested, s);
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            Publisher f = fallback;
            if (f == null) {
                downstream.onComplete();
            } else {
                // Clearing fallback first means the next onComplete, which comes from the fallback
                // itself, completes downstream instead of resubscribing.
                fallback = null;
                f.subscribe(this);
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                // Downstream gets this object rather than the Completable's Disposable, so its
                // requests and cancel go through the deferred logic.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void request(long n) {
            SubscriptionHelper.deferredRequest(this, requested, n);
        }

        @Override
        public void cancel() {
            // Disposes the Completable, then cancels the fallback subscription, or marks it
            // cancelled so a later one is cancelled on arrival.
            upstream.dispose();
            SubscriptionHelper.cancel(this);
        }
    }
}
