/*
 * Hosts the order history screen as Compose content inside a fragment and turns its actions into
 * navigation. The fragment-scoped OrderViewModel is set to ORDER in onCreate, the top bar changes
 * it through changeStatus, and the main view reads the same orderHistoryStatus. Main-view
 * callbacks open the receipt by order id, or the cancel and exchange screens with the whole
 * OrderHistory in the bundle. A notification link carrying an order id also opens the receipt once
 * the view exists.
 */
package com.welroza.mybeautip.domain.myPage.orderHistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.order.OrderFragmentBase
import app.order.OrderHistoryMainView
import app.order.OrderHistoryTopBar
import app.theme.ApplyTheme
import com.welroza.mybeautip.models.entity.OrderHistory
import com.welroza.mybeautip.models.entity.OrderHistoryStatus
import com.welroza.mybeautip.models.entity.firstNotificationLink
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.handleNotificationLinks

class OrderFragment : OrderFragmentBase() {
    /**
     * Scoped to this fragment, so the same instance and its status outlive configuration changes
     * that recreate the fragment.
     */
    private val viewModel by viewModels<OrderViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs again whenever the fragment is recreated while the view model is kept, so
        // each recreation sets the status back to ORDER.
        viewModel.changeStatus(OrderHistoryStatus.ORDER)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view is destroyed, even while the
            // fragment itself stays on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ApplyTheme {
                    // Top bar and main view both read orderHistoryStatus, so they show the same
                    // status.
                    Scaffold(
                        topBar = {
                            OrderHistoryTopBar(
                                orderHistoryStatus = viewModel.orderHistoryStatus,
                                onBack = { findNavController().navigateUp() },
                                onSelect = { item ->
                                    viewModel.changeStatus(item)
                                }
                            )
                        },
                        content = { paddingValues ->
                            OrderHistoryMainView(
                                modifier = Modifier.padding(
                                    top = paddingValues.calculateTopPadding()
                                ),
                                state = viewModel.orderHistoryStatus,
                                viewModel = viewModel,
                                onMoveDetail = { order -> navigateToComplete(order.id) },
                                onCancel = { order -> navigateToCancel(order) },
                                onReturn = { order -> navigateToExchange(order) }
                            )
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Opens the order receipt when a notification link carries an order id
        handleNotificationLinks {
            // A missing or non-numeric link parameter skips navigation.
            it.firstNotificationLink()?.parameter?.toLongOrNull()?.let { orderId ->
                navigateToComplete(orderId)
            }
        }
    }

    /**
     * Only the numeric id is passed, under the key orderId, so both list taps and notification
     * links can reach the receipt.
     */
    private fun navigateToComplete(orderId: Long) {
        bundleOf("orderId" to orderId).let { bundle ->
            findNavController().navigate(R.id.action_orderFragment_to_orderCompleteFragment, bundle)
        }
    }

    private fun navigateToCancel(item: OrderHistory) {
        // bundleOf stores the full OrderHistory under orderHistory and throws
        // IllegalArgumentException unless the value is a type a Bundle accepts, such as Parcelable
        // or Serializable.
        bundleOf("orderHistory" to item).let { bundle ->
            findNavController().navigate(R.id.action_orderFragment_to_orderCancelFragment, bundle)
        }
    }

    private fun navigateToExchange(item: OrderHistory) {
        // Same key and payload as the cancel route; only the navigation action differs.
        bundleOf("orderHistory" to item).let { bundle ->
            findNavController().navigate(R.id.action_orderFragment_to_orderExchangeFragment, bundle)
        }
    }

    /**
     * Same effect as the top bar's onBack; the Boolean returned by navigateUp is ignored.
     */
    fun btnBack() {
        findNavController().navigateUp()
    }
}
