/*
 * Base for queue disposables whose offer always throws UnsupportedOperationException, leaving the
 * other queue methods to subclasses.
 */
package observers;

import io.reactivex.rxjava3.operators.QueueDisposable;

public abstract class UnsupportedOfferBase implements QueueDisposable {

    @Override
    public final boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called");
    }

}
