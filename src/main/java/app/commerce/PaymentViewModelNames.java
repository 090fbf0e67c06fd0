package app.commerce;

/**
 * The string must keep matching the payment view model's real class name.
 */
public abstract class PaymentViewModelNames {
  // Fully qualified class name of the payment view model.
  public static String getViewModelClassName() {
    return "com.welroza.mybeautip.domain.store.payment.PaymentViewModel";
  }
}
