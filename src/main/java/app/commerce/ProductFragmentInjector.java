/*
 * Declares the single injection entry point for the product fragment.
 */
package app.commerce;

import com.welroza.mybeautip.domain.store.payment.ProductFragment;

public interface ProductFragmentInjector {
  void injectProductFragment(ProductFragment productFragment);
}
