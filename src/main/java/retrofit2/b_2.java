package retrofit2;

import java.io.IOException;

import http.Request;

/**
 * A call that sends a request to a webserver and returns its response.
 */
public interface b_2<T> extends Cloneable {
  /**
   * Synchronously sends the request and returns its response.
   *
   * @throws IOException if a problem occurred talking to the server.
   */
  y_2 execute() throws IOException;

  void F(d_2 callback);

  boolean h();

  /** Cancels the request, if possible. */
  void cancel();

  /** Creates a new, identical call to this one. */
  b_2 clone();

  Request c();
}
