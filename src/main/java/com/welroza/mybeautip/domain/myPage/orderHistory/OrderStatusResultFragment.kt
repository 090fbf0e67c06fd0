/*
 * Shows the outcome of an order payment. It reads the "impSuccess" flag from the arguments when
 * the fragment is created. Once the view exists, it picks the success or failure icon and texts,
 * then wires a button that goes to the order list.
 */
package com.welroza.mybeautip.domain.myPage.orderHistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.binding.FragmentOrderStatusResultBinding
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.SystemBarsFragment

class OrderStatusResultFragment : SystemBarsFragment() {

    private var impSuccess: Boolean = false

    lateinit var binding: FragmentOrderStatusResultBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws only when the fragment has no arguments at all. A bundle without the key
        // gives false, so the failure screen is shown.
        impSuccess = arguments?.getBoolean("impSuccess")!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must be assigned here because onViewCreated uses it right away. It is not
        // attached to the container because the fragment manager adds the root view itself.
        binding = FragmentOrderStatusResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindResult(impSuccess)
    }

    private fun bindResult(success: Boolean) {
        if (success) {
            binding.ivResult.setBackgroundResource(R.drawable.ic_order_success)
            binding.tvTitle.setText(R.string.complete)
            binding.tvSubTitle.setText(R.string.orderCompleteSubTitle)
        } else {
            binding.ivResult.setBackgroundResource(R.drawable.ic_order_fail)
            binding.tvTitle.setText(R.string.orderFailTitle)
            binding.tvSubTitle.setText(R.string.orderFailSubTitle)
        }

        // The listener is set after both branches, so the user can reach the order list from
        // either result.
        binding.tvMoveOrder.setOnClickListener {
            navigateToOrders()
        }
    }

    private fun navigateToOrders() {
        findNavController().navigate(R.id.action_orderStatusResultFragment_to_orderFragment)
    }

}
