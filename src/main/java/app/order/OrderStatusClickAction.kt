/*
 * Each time it is invoked, it calls onClick with the stored status and then calls onAction, always
 * in that order.
 */
package app.order

import com.welroza.mybeautip.models.entity.OrderHistoryStatus

internal class OrderStatusClickAction(
    private val onClick: Function1<OrderHistoryStatus, Unit>,
    private val status: OrderHistoryStatus,
    private val onAction: Function0<Unit>,
) : Function0<Unit> {
    override fun invoke() {
        onClick(status)
        onAction()
    }
}
