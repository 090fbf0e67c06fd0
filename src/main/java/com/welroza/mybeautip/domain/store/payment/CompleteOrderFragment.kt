/*
 * Shows the outcome screen after a payment attempt. onCreate reads the success flag from the
 * arguments and logs a purchase_end analytics event carrying it. onCreateView inflates the
 * data-bound layout and gives it this fragment so the layout can call the navigation methods.
 * onViewCreated then sets the icon and texts and reveals the extra fields that match the flag.
 */
package com.welroza.mybeautip.domain.store.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.BaseApplication
import com.welroza.mybeautip.util.SystemBarsFragment
import address.search.findHostNavController
import app.binding.CompleteOrderBinding

class CompleteOrderFragment : SystemBarsFragment() {

    private var impSuccess = false
    lateinit var binding: CompleteOrderBinding
    /**
     * Each branch only makes its own extra fields visible and never hides the other's; null views
     * in the binding are skipped.
     */
    private fun updateResult(impSuccess: Boolean) {
        if (impSuccess) {
            binding.iconImage?.setBackgroundResource(R.drawable.ic_order_success)
            binding.messageText?.setText(R.string.orderCompleteTitle)
            binding.titleText?.setText(R.string.orderCompleteSubTitle)
            binding.orderNoText?.visibility = View.VISIBLE
            binding.orderDateText?.visibility = View.VISIBLE
        } else {
            binding.iconImage?.setBackgroundResource(R.drawable.ic_order_fail)
            binding.messageText?.setText(R.string.orderFailTitle)
            binding.titleText?.setText(R.string.orderFailSubTitle)
            binding.orderStatusText?.visibility = View.VISIBLE
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or a missing key both yield false, so the failure screen is
        // the default.
        impSuccess = arguments?.getBoolean("impSuccess") ?: false

        val bundle = Bundle().apply {
            putBoolean("purchase_result", impSuccess)
        }
        BaseApplication.firebaseAnalytics.logEvent("purchase_end", bundle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_complete_order,
            container,
            false
        )
        binding.fragment = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after onCreateView has assigned binding, which updateResult reads.
        updateResult(impSuccess)
    }

    fun navigateToMain() {
        // Uses the host navigation controller, unlike the two methods below which use this
        // fragment's own.
        findHostNavController()
            .navigate(R.id.action_completeOrderFragment_to_mainFragment)
    }

    fun navigateToOrder() {
        findNavController()
            .navigate(R.id.action_completeOrderFragment_to_orderFragment)
    }

    fun navigateBack() {
        findNavController().navigateUp()
    }
}
