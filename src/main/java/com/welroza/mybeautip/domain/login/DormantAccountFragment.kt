/*
 * Shows a dormant-account notice for the ErrorMemberDateInfo passed in the arguments, and lets the
 * user ask LoginViewModel to wake that member. The clear button sends the memberId to
 * wakeUpMember. The outcome comes back through the view model's loginAction stream, which is
 * collected for the view's lifecycle. A ClearDormantAccount action is passed to the parent as a
 * fragment result before the dialog closes, while an ErrorAction only shows a network-error toast.
 */
package com.welroza.mybeautip.domain.login

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.binding.DormantAccountBinding
import com.welroza.mybeautip.models.entity.ErrorMemberDateInfo
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.formatDateStringOrDefault
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import com.welroza.mybeautip.util.showToastResource
import com.welroza.mybeautip.util.showWebViewDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DormantAccountFragment : Hilt_DormantAccountFragment() {
    private val viewModel by viewModels<LoginViewModel>()
    lateinit var dormantMemberInfo: ErrorMemberDateInfo

    lateinit var binding: DormantAccountBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The member info is read once at creation; with no such argument the dialog is dismissed
        // and onCreate returns early, leaving the field unset.
        arguments?.getParcelable<ErrorMemberDateInfo>("dormantAccountDialog")?.let {
            dormantMemberInfo = it
        } ?: run {
            dismiss()
            return
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DormantAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvDate.text = dormantMemberInfo.date.formatDateStringOrDefault()
        // The message string is parsed as HTML in compact mode, so its markup renders as styled
        // text.
        binding.tvMsg.text = Html.fromHtml(
            getString(R.string.dormantAccountMsg),
            Html.FROM_HTML_MODE_COMPACT
        )

        binding.tvDetailLink.setOnClickListener {
            showWebViewDialog(this, getString(R.string.privacy_terms_url))
        }

        binding.tvDormantAccountClear.setOnClickListener {
            viewModel.wakeUpMember(dormantMemberInfo.memberId)
        }
        observe()
    }

    private fun observe() {
        // Collection is tied to the view lifecycle, so actions are handled only while the view
        // exists.
        launchOnViewLifecycleOrDefault {
            observeLoginAction()
        }
    }

    private suspend fun observeLoginAction() {
        viewModel.loginAction.collect { action ->
            when (action) {
                is LoginAction.ClearDormantAccount -> {
                    // The BottomPopup is returned under the same request key the parent listens
                    // on, and the result is set before dismiss.
                    setFragmentResult(
                        "clear_dormant_account_popup",
                        bundleOf("clear_dormant_account_popup" to action.bottomPopup)
                    )
                    dismiss()
                }
                is LoginAction.ErrorAction -> {
                    showToastResource(R.string.toastNetworkError)
                }
                else -> {}
            }
        }
    }
}
