/*
 * Empty abstract base for Publisher implementations, adding no behaviour of its own.
 */
package app.rx.source;

import org.reactivestreams.Publisher;

public abstract class AbstractSource implements Publisher {

}
