/*
 * Its one method injects an OrderFragment; OrderFragmentBase casts its component to this type.
 */
package app.order;

import com.welroza.mybeautip.domain.myPage.orderHistory.OrderFragment;

public interface OrderFragmentInjector {
    void injectOrderFragment(OrderFragment orderFragment);
}
