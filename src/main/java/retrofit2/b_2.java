package retrofit2;

import java.io.IOException;

import okhttp3.Request;

/**
 * A call that sends a request to a webserver and returns its response.
 */
public interface b_2<T> extends Cloneable {
  /**
   * Synchronously sends the request and returns its response.
   *
   * @throws IOException if a problem occurred talking to the server.
   */
  Response execute() throws IOException;

  void F(Callback callback);

  boolean h();

  /** Cancels the request, if possible. */
  void cancel();

  /** Creates a new, identical call to this one. */
  b_2 clone();

  Request c();
}
