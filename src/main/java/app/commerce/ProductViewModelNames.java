package app.commerce;

/**
 * The string must keep matching the product view model's real class name.
 */
public abstract class ProductViewModelNames {
  // Fully qualified class name of the product view model.
  public static String getViewModelClassName() {
    return "com.welroza.mybeautip.domain.store.payment.ProductViewModel";
  }
}
