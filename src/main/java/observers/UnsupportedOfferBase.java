package observers;

import fusion.FusableDisposable;

/**
 * Fusable disposables built on this accept no values through offer.
 */
public abstract class UnsupportedOfferBase implements FusableDisposable {

    @Override
    public final boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called");
    }

}
