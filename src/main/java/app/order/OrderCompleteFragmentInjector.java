/*
 * Its one method injects an OrderCompleteFragment; OrderCompleteFragmentBase casts its component
 * to this type.
 */
package app.order;

import com.welroza.mybeautip.domain.myPage.orderHistory.OrderCompleteFragment;

public interface OrderCompleteFragmentInjector {
    void injectOrderCompleteFragment(OrderCompleteFragment orderCompleteFragment);
}
