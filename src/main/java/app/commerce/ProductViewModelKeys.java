package app.commerce;

import vf.b_2;

import zh.a_2;

public abstract class ProductViewModelKeys implements a_2 {
  public static String resolveViewModelName() {
    // The String cast fails at runtime if b_2.d returns another type.
    return (String) b_2.d(ProductViewModelNames.getViewModelClassName());
  }
}
