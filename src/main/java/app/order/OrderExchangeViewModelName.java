/*
 * Returns one constant, fully qualified class name string, which OrderExchangeViewModelKey reads.
 */
package app.order;

public abstract class OrderExchangeViewModelName {
    public static String getViewModelName() {
        return "com.welroza.mybeautip.domain.myPage.orderHistory.OrderExchangeViewModel";
    }
}
