/*
 * Its one method injects an OrderCancelFragment; OrderCancelFragmentBase casts its component to
 * this type.
 */
package app.order;

import com.welroza.mybeautip.domain.myPage.orderHistory.OrderCancelFragment;

public interface OrderCancelFragmentInjector {
    void injectOrderCancelFragment(OrderCancelFragment orderCancelFragment);
}
