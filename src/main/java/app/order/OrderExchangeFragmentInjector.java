/*
 * Its one method injects an OrderExchangeFragment; OrderExchangeFragmentBase casts its component
 * to this type.
 */
package app.order;

import com.welroza.mybeautip.domain.myPage.orderHistory.OrderExchangeFragment;

public interface OrderExchangeFragmentInjector {
    void injectOrderExchangeFragment(OrderExchangeFragment orderExchangeFragment);
}
