package community2;

import cj.g;

/**
 * Lets callers fetch a component typed as g.
 */
public interface ComponentProvider {
    g getComponent();
}
