package point;

import points.PointFragment;

/**
 * The generated fragment component implements this; BaseFragment2 casts its component to it to inject
 * PointFragment.
 */
public interface PointHistoryInjector {
    void injectListPointFragment(PointFragment fragment);
}
