/*
 * Adds one lazy-list row for each OrderHistoryStatus except REVIEW, in enum declaration order.
 * Each row is rendered by OrderStatusItem, which receives both callbacks. Implementing Function1
 * lets an instance be passed wherever a LazyListScope content lambda is expected.
 */
package app.order

import androidx.compose.foundation.lazy.LazyListScope
import com.welroza.mybeautip.models.entity.OrderHistoryStatus

class OrderStatusList(
    private val onStatusSelected: (status: OrderHistoryStatus) -> Unit,
    private val onAction: (() -> Unit)
) : Function1<LazyListScope, Unit> {
        override fun invoke(lazyListScope: LazyListScope) {
                // The filtered list is rebuilt on every invoke.
                val list = mutableListOf<OrderHistoryStatus>()
                OrderHistoryStatus.values().forEach {
                        if (it != OrderHistoryStatus.REVIEW) {
                                list.add(it)
                        }
                }
                // With a null key, items are identified by their position in the list.
                lazyListScope.items(
                        count = list.size,
                        key = null,
                        contentType = NullIndexedLambda,
                        itemContent = { index -> OrderStatusItem(list, index, onStatusSelected, onAction) }
                )
        }
}
