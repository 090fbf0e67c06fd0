package com.welroza.flipflop.api.util;

/** Simple static methods to be called at the start of your own methods to verify correct arguments and state. */
public class Preconditions {
  private Preconditions() {}

  /**
   * Returns the argument so the check can be used inline in assignments.
   */
  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }

  /**
   * The message passes through String.valueOf, so a null message becomes the text "null".
   */
  public static <T> T checkNotNull(T reference, Object errorMessage) {
    if (reference == null) {
      throw new NullPointerException(String.valueOf(errorMessage));
    }
    return reference;
  }
}
