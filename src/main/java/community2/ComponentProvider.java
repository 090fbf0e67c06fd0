package community2;

import kotlinx.coroutines.flow.Flow;

/**
 * Lets callers fetch a component typed as Flow.
 */
public interface ComponentProvider {
    Flow getComponent();
}
