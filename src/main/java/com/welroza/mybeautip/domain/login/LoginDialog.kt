/*
 * Shows a login sheet offering LINE, Facebook and Google sign-in and carries the chosen provider's
 * result through to a finished app session. Each provider flow builds a UserInfo with a lowercase
 * grant type, records the provider in tryLoginType and calls viewModel.getAuthToken. The server's
 * answer comes back as LoginAction events. observeLoginAction turns these into a session, an
 * analytics event, a follow-up request or an error message. After a successful login,
 * observeAdditionalInfo decides whether to ask for extra profile details or to close the sheet. A
 * dormant-account retry goes through a fragment result, and the popup it returns is kept in
 * dormantPopup until the member's info arrives.
 */
package com.welroza.mybeautip.domain.login

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welroza.mybeautip.databinding.DialogLoginBinding
import app.main.BottomPopupDialogFragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.domain.myPage.profile.additional.AdditionalAction
import com.welroza.mybeautip.domain.myPage.profile.additional.AdditionalViewModel
import com.welroza.mybeautip.models.dto.UserInfo
import com.welroza.mybeautip.models.entity.BottomPopup
import com.welroza.mybeautip.models.entity.ErrorMemberDateInfo
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.BaseApplication
import com.welroza.mybeautip.util.SessionManager
import com.welroza.mybeautip.util.zoneDateFormat
import com.welroza.mybeautip.util.launchOnViewLifecycleOrDefault
import com.welroza.mybeautip.util.showAdditionalInfoDialog
import com.welroza.mybeautip.util.showSnackbar
import com.welroza.mybeautip.util.showToastResource
import address.search.GsonProvider
import address.search.UiEvent
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

/**
 * Bottom-sheet login dialog. dismissListener is a constructor argument that runs at most once, on
 * the first dismissal.
 */
@AndroidEntryPoint
class LoginDialog(
    private var dismissListener: (() -> Unit)? = null
) : Hilt_LoginDialog() {

    /**
     * Scoped to this dialog; its loginAction flow carries every server response that
     * observeLoginAction handles.
     */
    private val viewModel by viewModels<LoginViewModel>()
    /**
     * Dialog-scoped; after login it loads or saves the member's additional information, and its
     * stateFlow decides when the dialog closes.
     */
    private val additionalViewModel by viewModels<AdditionalViewModel>()
    /**
     * Shared with the host activity, which receives UiEvent.ResetEvent just before this dialog
     * dismisses itself after a login.
     */
    private val activityViewModel by activityViewModels<MainActivityViewModel>()

    private val binding by viewBinding(DialogLoginBinding::bind)

    /**
     * Recreated on every Facebook attempt in loginFacebook. Being lateinit, it is only valid once
     * the Facebook button has been tapped.
     */
    private lateinit var callbackManager: CallbackManager

    private var loginHandler: LoginHandler? = null
    /**
     * Set by each provider flow just before getAuthToken and read when the response arrives. When
     * null, session login and analytics fall back to LOGIN, and updateMember receives a null name.
     */
    private var tryLoginType: SessionManager.LoginType? = null

    // 휴먼계정 팝업
    private var dormantPopup: BottomPopup? = null

    /**
     * Maps each provider button to its flow; the close button only dismisses, so no login state is
     * touched.
     */
    private fun addClickListener() {
        binding.lineButton.setOnClickListener { loginLine() }
        binding.facebookButton.setOnClickListener { loginFacebook() }
        binding.googleButton.setOnClickListener { loginGoogle() }
        binding.closeButton.setOnClickListener { dismiss() }
    }

    /**
     * Logs both strings as separate error entries; only Facebook's onError calls it.
     */
    private fun fail(msg1: String, msg2: String) {
        Timber.e(msg1)
        Timber.e(msg2)
    }

    /**
     * getResult throws ApiException when Google sign-in failed, and the catch turns any exception
     * into a network-error toast. A null account does nothing.
     */
    private fun handleGoggleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)

            account?.let { account ->
                val type = "Google".lowercase()
                val socialId = account.id.toString()
                val email = account.email
                val username = account.displayName
                val avatarUrl = account.photoUrl?.toString()

                val userInfo = UserInfo(
                    grantType = type,
                    socialId = socialId,
                    email = email,
                    username = username,
                    avatarUrl = avatarUrl
                )
                // Recorded before the request so the response handlers attribute the session and
                // analytics to Google.
                tryLoginType = SessionManager.LoginType.GOOGLE
                viewModel.getAuthToken(userInfo)
            }
        } catch (e: Exception) {
            Timber.e(e)
            showToastResource(R.string.toastNetworkError)
        }
    }

    /**
     * Maps a Graph "me" response to UserInfo. picture.data.url, id and name are required, and
     * getJSONObject/getString throw JSONException when one is missing; requestMe catches that.
     * email is optional and becomes "" when absent.
     */
    private fun jsonToUserInfo(obj: JSONObject): UserInfo {
        val avatarUrl: String =
            obj.getJSONObject("picture")
                .getJSONObject("data")
                .getString("url")

        val socialId: String = obj.getString("id")
        val name: String = obj.getString("name")
        val email: String = if (obj.has("email")) obj.getString("email") else ""

        val type = "FACEBOOK".lowercase()

        return UserInfo(
            grantType = type,
            socialId = socialId,
            email = email,
            username = name,
            avatarUrl = avatarUrl
        )
    }

    /**
     * logOut clears any cached Facebook session first, so each tap starts a fresh login. A new
     * CallbackManager is created and the callback is registered on it. On success the access token
     * goes to requestMe, and errors are only logged.
     */
    private fun loginFacebook() {
        LoginManager.getInstance().logOut()
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().logInWithReadPermissions(
            this, callbackManager,
            listOf("public_profile", "email")
        )

        LoginManager.getInstance()
            .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    requestMe(loginResult.accessToken)
                }

                override fun onCancel() {
                    // A cancelled sign-in leaves the dialog open, as LINE's and Google's do.
                }

                override fun onError(exception: FacebookException) {
                    fail((exception.cause.toString()), exception.message.toString())
                }
            })
    }

    /**
     * Requests email and profile on top of the default sign-in. The intent is launched through
     * googleResultLauncher, which receives the outcome.
     */
    private fun loginGoogle() {
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .build()
        val mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
        val signInIntent = mGoogleSignInClient.signInIntent
        googleResultLauncher.launch(signInIntent)
    }

    /**
     * OC_EMAIL together with OPENID_CONNECT is what makes the email available from lineIdToken in
     * lineSignInResult. The channel id comes from a string resource.
     */
    private fun loginLine() {
        val intent: Intent =
            LineLoginApi.getLoginIntent(
                requireContext(),
                getString(R.string.line_channel_id),
                LineAuthenticationParams.Builder()
                    .scopes(listOf(Scope.PROFILE, Scope.OPENID_CONNECT, Scope.OC_EMAIL))
                    .build()
            )
        lineSignInResult.launch(intent)
    }

    /**
     * Mutates the incoming userInfo's avatar before copying. A URL containing the checked host
     * fragment is replaced by a fixed default image URL. The copy then carries grant type
     * "facebook", the same value jsonToUserInfo already set.
     */
    private fun loginWithFacebook(userInfo: UserInfo) {
        userInfo.avatarUrl?.let {
            if (it.contains("platform-lookaside.fbsbx")) {
                userInfo.avatarUrl = "https://cdn.example/avatar/img_profile_default.png"
            }
        }
        val type = "Facebook".lowercase()
        val loginUserInfo = UserInfo(
            grantType = type,
            socialId = userInfo.socialId,
            email = userInfo.email,
            username = userInfo.username,
            avatarUrl = userInfo.avatarUrl
        )

        tryLoginType = SessionManager.LoginType.FACEBOOK
        viewModel.getAuthToken(loginUserInfo)
    }

    /**
     * Uses collect, not collectLatest, so each action is handled to completion in arrival order. A
     * typical existing-member login goes GetTokenAction, then GetUserInfoAction, then the
     * additional-info check.
     */
    internal suspend fun observeLoginAction() {
        viewModel.loginAction.collect { action ->
            when (action) {
                is LoginAction.GetTokenAction -> {
                    // Worked example: after a Google attempt this is GOOGLE, so the analytics
                    // "method" below is "google".
                    val loginType = tryLoginType ?: SessionManager.LoginType.LOGIN

                    FirebaseCrashlytics.getInstance().log("LoginDialog GetTokenAction")
                    // Existing-member path: the session is opened with authResponse, the device is
                    // registered, and getUserInfo later emits GetUserInfoAction.
                    SessionManager.login(loginType, action.authResponse)
                    viewModel.registerDeviceInfo()
                    viewModel.getUserInfo()
                    val param = Bundle()
                    param.putString("method", loginType.name.lowercase())
                    BaseApplication.firebaseAnalytics.logEvent("login", param)
                }
                is LoginAction.GetUserInfoAction -> {
                    // A dormant popup is shown here only if the dormant-account flow stored one
                    // before retrying. loadInformation's result is then handled in
                    // observeAdditionalInfo.
                    SessionManager.updateMember(action.userInfo, tryLoginType?.name)
                    BaseApplication.firebaseAnalytics.setUserId(action.userInfo.id.toString())
                    if (dormantPopup != null) {
                        val args = bundleOf(
                            "popupItem" to dormantPopup,
                        )
                        val bottomPopup = BottomPopupDialogFragment()
                        bottomPopup.arguments = args
                        bottomPopup.show(
                            parentFragmentManager,
                            bottomPopup.tag
                        )
                    }
                    additionalViewModel.loadInformation()
                }
                is LoginAction.GetAuthAction -> {
                    // Sign-up path: the response carries both the token and the member, so the
                    // member is stored directly without a separate getUserInfo. saveInformation's
                    // outcome reaches observeAdditionalInfo.
                    val loginType = tryLoginType ?: SessionManager.LoginType.LOGIN

                    FirebaseCrashlytics.getInstance().log("LoginDialog GetAuthAction")
                    SessionManager.login(loginType, action.authResponse.token)
                    viewModel.registerDeviceInfo()
                    SessionManager.updateMember(action.authResponse.member, tryLoginType?.name)

                    val param = Bundle()
                    param.putString("method", loginType.name.lowercase())
                    BaseApplication.firebaseAnalytics.logEvent("sign_up_complete", param)
                    additionalViewModel.saveInformation()
                }
                is LoginAction.ErrorAction -> {
                    // Logging out first means a failed attempt leaves no partial session. The
                    // error code is compared in lowercase, and a null code becomes "" and falls to
                    // the network-error toast.
                    SessionManager.logout()
                    when (action.error.error?.lowercase().orEmpty()) {
                        "not_yet_rejoin" -> {
                            showToastResource(R.string.toastNotYetRejoin)
                        }
                        "suspended_member" -> {
                            // contents is parsed as snake_case JSON, and its date is formatted
                            // into the suspension message shown as a snackbar on the sheet.
                            val statInfo = GsonProvider.gsonSnakeCase.fromJson(
                                action.error.contents,
                                ErrorMemberDateInfo::class.java
                            )
                            val message = getString(
                                R.string.toastSuspendedMember,
                                statInfo.date.zoneDateFormat()
                            )
                            showSnackbar(binding.loginBottomSheet, message)
                        }
                        "member_not_found" -> {
                            // With userInfo present, the agreement sign-up dialog opens and
                            // return@collect ends handling of this action only; collection
                            // continues. Without userInfo nothing is shown.
                            action.userInfo?.let {
                                AgreementSignUpDialog().show(childFragmentManager, "AgreementSignUpDialog")
                                return@collect
                            }
                        }
                        "exiled_member" -> {
                            showToastResource(R.string.toastExiledMember)
                        }
                        "dormant_member" -> {
                            // The parsed dates go to DormantAccountFragment. Its
                            // "clear_dormant_account_popup" result, handled in onViewCreated,
                            // retries the login.
                            val dormantAccount = GsonProvider.gsonSnakeCase.fromJson(
                                action.error.contents,
                                ErrorMemberDateInfo::class.java
                            )
                            DormantAccountFragment().apply {
                                arguments = bundleOf(
                                    "dormantAccountDialog" to dormantAccount
                                )
                            }.let { it.show(parentFragmentManager, it.tag) }
                        }
                        else -> {
                            showToastResource(R.string.toastNetworkError)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * The binding delegate binds to this inflated view, so binding is usable from onViewCreated
     * on.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_login, container, false)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cleared after invoking, so a later dismissal cannot run the listener a second time.
        dismissListener?.invoke()
        dismissListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Highlights the last used provider before click listeners and collectors start.
        setSocialBtn(SessionManager.lastSocial)
        addClickListener()
        observe()

        // Dormant account cleared. The popup is stored for GetUserInfoAction to show, and the
        // login is retried with the user info the view model kept.
        setFragmentResultListener("clear_dormant_account_popup") { _, bundle ->
            dormantPopup =
                bundle.getParcelable<BottomPopup>("clear_dormant_account_popup")
            viewModel.getAuthToken(viewModel.loginTryUserInfo)
        }
        // Closing the additional-info dialog resets the activity's UI state and closes this sheet
        // too.
        setFragmentResultListener("key_additional_info_close") { _, _ ->
            activityViewModel.postEvent(UiEvent.ResetEvent)
            dismiss()
        }
    }

    /**
     * Facebook 계정 정보 가져오기
     *
     * @param accessToken
     */
    fun requestMe(accessToken: AccessToken) {
        // Asks the Graph API for name, email and picture asynchronously. The callback maps the
        // result and continues into loginWithFacebook.
        val request = GraphRequest.newMeRequest(
            accessToken
        ) { obj, response ->
            var userInfo: UserInfo? = null
            try {
                obj?.let {
                    userInfo = jsonToUserInfo(obj)
                }
                // When the response has no object, userInfo stays null and the assertion throws.
                // The catch below swallows it, so the attempt ends without a message.
                loginWithFacebook(userInfo!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val param = Bundle()
        param.putString("fields", "name,email,picture")
        request.parameters = param
        request.executeAsync()
    }

    private fun observe() {
        // Both collectors run in parallel under the view lifecycle scope, so they stop with the
        // view.
        launchOnViewLifecycleOrDefault {
            launch { observeLoginAction() }
            launch { observeAdditionalInfo() }
        }
    }

    private fun setSocialBtn(social: String?) {
        // Only an exact uppercase name matches a branch. "" skips all work, and null or any other
        // value loads the animations but changes nothing. Example: "LINE" animates the LINE label
        // and button and swaps in the recent-LINE background.
        if (social != "") {
            val moveAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.move_login)
            val fadeInAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_login)

            when (social) {
                "FACEBOOK" -> {
                    binding.facebookText.startAnimation(fadeInAnimation)
                    binding.facebookButton.also {
                        it.startAnimation(moveAnimation)
                        it.setBackgroundResource(R.drawable.ic_recent_facebook)
                    }
                }
                "GOOGLE" -> {
                    binding.googleText.startAnimation(fadeInAnimation)
                    binding.googleButton.also {
                        it.startAnimation(moveAnimation)
                        it.setBackgroundResource(R.drawable.ic_recent_google)
                    }
                }
                "LINE" -> {
                    binding.lineText.startAnimation(fadeInAnimation)
                    binding.lineButton.also {
                        it.startAnimation(moveAnimation)
                        it.setBackgroundResource(R.drawable.ic_recent_line)
                    }
                }
            }
        }
    }

    internal suspend fun observeAdditionalInfo() {
        // collectLatest cancels handling of an older state when a newer one arrives. Every branch
        // except missing personalization info ends by posting ResetEvent and dismissing.
        additionalViewModel.stateFlow.collectLatest { action ->
            when (action) {
                is AdditionalAction.GetAdditionalInformationAction -> {
                    // When the member's info does not allow personalization, the sheet stays open
                    // for the additional-info dialog, whose close result is handled in
                    // onViewCreated.
                    if (!action.additionalInfo.availablePersonalize()) {
                        showAdditionalInfoDialog()
                    } else {
                        activityViewModel.postEvent(UiEvent.ResetEvent)
                        dismiss()
                    }
                }
                is AdditionalAction.UpdateInformation -> {
                    activityViewModel.postEvent(UiEvent.ResetEvent)
                    dismiss()
                }
                else -> {
                    activityViewModel.postEvent(UiEvent.ResetEvent)
                    dismiss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Registered in a property initializer, which runs when the fragment object is created, before
     * it is started. Any response code other than SUCCESS is ignored and leaves the dialog open.
     */
    val lineSignInResult: ActivityResultLauncher<Intent> =
        this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            LineLoginApi.getLoginResultFromIntent(result.data).let {
                when (it.responseCode) {
                    LineApiResponseCode.SUCCESS -> {
                        // On SUCCESS the credential is asserted non-null; its token string is read
                        // but never sent on, since only profile and ID-token fields go into
                        // UserInfo.
                        val credential = it.lineCredential!!
                        val accessToken: String = credential.accessToken.tokenString
                        val profile = it.lineProfile
                        val username = profile?.displayName
                        // Falls back to "" when LINE returns no profile, while username and avatar
                        // stay null.
                        val socialId = it.lineProfile?.userId ?: ""
                        val email = it.lineIdToken?.email
                        val avatar = it.lineProfile?.pictureUrl
                        val type = "Line".lowercase()
                        val userInfo = UserInfo(
                            grantType = type,
                            socialId = socialId,
                            email = email,
                            username = username,
                            avatarUrl = avatar?.toString()
                        )
                        tryLoginType = SessionManager.LoginType.LINE
                        viewModel.getAuthToken(userInfo)
                    }
                    else -> {
                    }
                }
            }
        }

    /**
     * Only RESULT_OK is processed, so a cancelled Google chooser leaves the dialog as it was.
     * Failures inside a returned task are handled by handleGoggleSignInResult.
     */
    private var googleResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                handleGoggleSignInResult(task)
            }
        }
}
