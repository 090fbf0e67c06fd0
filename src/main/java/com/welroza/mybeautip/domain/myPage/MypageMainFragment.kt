/*
 * Shows the signed-in member's page: a header with avatar, nickname and point total, a Compose
 * text block, and buttons that lead to other screens. onViewCreated wires the clicks, sets the
 * social login icon, asks the view model to load the member and extra info, then collects the view
 * model's state. A GetMe action stores the member and fills the header. An ErrorAction either ends
 * the session or shows a toast, and in both cases leaves the screen. Navigations that need member
 * data do nothing until the first GetMe arrives.
 */
package com.welroza.mybeautip.domain.myPage

import address.search.ThemeMode
import address.search.findHostNavController
import address.search.navigateToSplash
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.binding.MypageMainBinding
import app.dialog.CommonDialog
import mypage.MypageMainFragmentBase
import app.theme.ApplyTheme
import jp.wasabeef.glide.transformations.MaskTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welroza.mybeautip.domain.login.LoginDialog
import com.welroza.mybeautip.models.dto.CommonDialogParams
import com.welroza.mybeautip.models.dto.ItemPushable
import com.welroza.mybeautip.models.entity.ErrorResponse
import com.welroza.mybeautip.models.entity.Member
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.SessionManager
import com.welroza.mybeautip.util.formatPrice
import com.welroza.mybeautip.util.launchOnViewLifecycle
import com.welroza.mybeautip.util.showToastResource

class MypageMainFragment : MypageMainFragmentBase<MypageMainBinding>() {

    override val themeMode get() = ThemeMode.LIGHT
    private val viewModel: MypageViewModel by viewModels()
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MypageMainBinding {
        // The ComposeView's composition is disposed when the view tree's lifecycle is destroyed,
        // so it does not outlive the fragment's view. The centered gray text is taken from
        // viewModel.text.
        return MypageMainBinding.inflate(inflater, container, false).also { bind ->
            bind.cvPersonalize.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            bind.cvPersonalize.setContent {
                ApplyTheme {
                    Text(
                        text = viewModel.text,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(20.dp, 0.dp),
                        color = Color.Gray,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }

    /**
     * Assigned only in collectUiState when a GetMe action arrives. Reading it earlier throws,
     * which is why the navigation helpers check isInitialized first.
     */
    lateinit var member: Member

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindHomeButton()

        bindClickListeners()
        updateLoginIcon()
        // Both loads are requested before observe starts collecting state, so results are only
        // seen through the state flow collected in observe.
        viewModel.loadMember()
        viewModel.loadAdditionalInfo()
        observe()
    }
    private fun bindClickListeners() {
        // Each button opens one destination through the host NavController. Logout is the
        // exception: it goes through a confirmation dialog.
        binding.btnProfile.setOnClickListener { navigateProfile() }
        binding.btnScrap.setOnClickListener { navigateScrap() }
        binding.btnSetting.setOnClickListener { navigateSetting() }
        binding.btnNotificationCenter.setOnClickListener { navigateNotification() }
        binding.btnLogout.setOnClickListener { onLogoutClick() }
        binding.btnOrderHistory.setOnClickListener { navigateOrder() }
        binding.btnFollowing.setOnClickListener { navigateFollowing() }
        binding.pointBackground.setOnClickListener { navigatePoint() }
        binding.tvLive.setOnClickListener {
            navigateBroadcastHistory()
        }
        binding.textGarvoVo.setOnClickListener { navigateGarvoVo() }
    }

    private fun navigateGarvoVo() = findHostNavController().navigate(R.id.action_mainFragment_to_garvoVoFragment)

    private fun navigateBroadcastHistory() {
        // Returns without navigating if no member has been loaded yet, so a tap before the first
        // GetMe is ignored.
        if (!::member.isInitialized) return
        // The destination receives the member's broadcast permission flag under the key
        // "isStreamer".
        val bundle = bundleOf(
            "isStreamer" to member.broadcastPermission.availableBroadcast
        )
        findHostNavController().navigate(R.id.action_mainFragment_to_broadcastHistoryFragment, bundle)
    }
    private fun navigateProfile() = findHostNavController().navigate(R.id.action_mainFragment_to_profileFragment)

    private fun navigateScrap() = findHostNavController().navigate(R.id.action_mainFragment_to_scrapMainFragment)

    private fun navigateSetting() {
        // Same guard as the other member-dependent navigations. The push setting and the accepted
        // option terms are packed into one ItemPushable under the key "pushable".
        if (!::member.isInitialized) return
        val settingBundle = bundleOf(
            "pushable" to ItemPushable(
                member.pushable,
                member.optionTermAccepts
            )
        )
        findHostNavController().navigate(R.id.action_mainFragment_to_settingFragment, settingBundle)
    }

    private fun navigateNotification() = findHostNavController().navigate(R.id.action_mainFragment_to_notificationFragment)

    private fun onLogoutClick() { showLogoutDialog() }

    private fun navigateOrder() = findHostNavController().navigate(R.id.action_mainFragment_to_orderFragment)

    private fun navigateFollowing() {
        if (!::member.isInitialized) return
        val bundle = bundleOf(
            "followerCount" to 10,
            "followingCount" to member.followingCount
        )
        findHostNavController().navigate(R.id.action_mainFragment_to_followingFragment, bundle)
    }

    private fun navigatePoint() {
        // Reads the values currently shown in the header, not the member object, so it works
        // before loading finishes. In that case it passes whatever the views hold. The point value
        // is sent as the formatted text from formatPrice, not as a number.
        val bundle = bundleOf(
            "nickName" to binding.myPageNickname.text,
            "point" to binding.point.text
        )
        findHostNavController().navigate(R.id.action_mainFragment_to_pointFragment, bundle)
    }

    private fun showLogoutDialog() {
        val params = CommonDialogParams(
            context = requireContext(),
            title = getString(R.string.logout),
            subTitle = getString(R.string.logoutContent),
            okButtonText = getString(R.string.btn_ok),
            cancelButtonText = getString(R.string.btn_cancel)
        )
        CommonDialog(params).apply {
            // Runs only when OK is pressed. It force-logs out, shows a success toast, and then
            // sends the app to the splash screen through the context.
            setOkAction {
                SessionManager.forceLogout()
                showToastResource(R.string.toastLogoutSuccess)
                requireContext().navigateToSplash()
            }
        }.show()
    }


    private suspend fun collectUiState() {
        // collect keeps running as long as its coroutine does. Any action other than GetMe or
        // ErrorAction is ignored.
        viewModel.state.collect { action ->
            if (action is MypageViewModel.Action.GetMe) {
                // The member is stored before binding, so the guarded navigations become usable at
                // the same moment the header is filled.
                member = action.member
                bindMember(action.member)
            } else if (action is MypageViewModel.Action.ErrorAction) {
                handleError(action.error)
            }
        }
    }

    private fun updateLoginIcon() {

        // Picks the icon from the last social login. An unknown or null value falls through to the
        // LINE icon.
        val iconResId = when (SessionManager.lastSocial) {
            "FACEBOOK" -> R.drawable.ic_facebook_small
            "GOOGLE" -> R.drawable.ic_google_small
            "LINE" -> R.drawable.ic_line_small
            else -> R.drawable.ic_line_small
        }

        binding.ivCurrentSocial.setBackgroundResource(iconResId)
    }

    private fun handleError(response: ErrorResponse) {
        // A null error code and an unrecognised code end the same way: a network-error toast, then
        // navigating up.
        if (response.error != null) {
            when (response.error) {
                // Account states that end the session and ask for a new login
                "suspended_member", "dormant_member", "exiled_member", "member_not_found" -> {
                    // The session is cleared and this screen is popped before the login dialog is
                    // shown on the parent fragment manager. The class's toString result is used as
                    // the dialog tag.
                    SessionManager.logout()
                    findNavController().navigateUp()
                    val loginDialog = LoginDialog()
                    loginDialog.show(parentFragmentManager, LoginDialog::class.toString())
                }
                else -> {
                    showToastResource(R.string.toastNetworkError)
                    findNavController().navigateUp()
                }
            }
        } else {
            showToastResource(R.string.toastNetworkError)
            findNavController().navigateUp()
        }
    }

    private fun bindMember(member: Member) {
        // Glide loads the avatar URL, center-crops it, and then masks it to the profile background
        // shape, with a cross-fade in. The default profile drawable shows until the load finishes.
        Glide.with(requireContext())
            .load(member.avatarUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), MaskTransformation(R.drawable.background_mypage_profile))))
            .placeholder(R.drawable.ic_profile_default)
            .into(binding.myPageProfile)

        binding.myPageNickname.text = member.username
        // The point is shown through formatPrice. navigatePoint later forwards this formatted
        // text.
        binding.point.text = formatPrice(member.point)

        // The streamer group is hidden every time a member is bound, whatever the member's
        // broadcast permission.
        binding.groupStreamer.visibility = View.GONE
    }
    private fun bindHomeButton() {
        binding.icTitleBar.setOnClickListener {
            navigateHome()
        }
    }

    private fun navigateHome() {
        // Uses this fragment's own NavController and a global action, unlike the other
        // destinations, which go through the host controller.
        findNavController().navigate(R.id.action_global_homeMainFragment)
    }

    private fun observe() {
        // collectUiState runs in the coroutine started by launchOnViewLifecycle, so state handling
        // is tied to that launch.
        launchOnViewLifecycle { collectUiState() }
    }

}
