/*
 * Declares the single injection entry point for the payment fragment.
 */
package app.commerce;

import com.welroza.mybeautip.domain.store.payment.PaymentFragment;

public interface PaymentFragmentInjector {
  void injectPaymentFragment(PaymentFragment paymentFragment);
}
