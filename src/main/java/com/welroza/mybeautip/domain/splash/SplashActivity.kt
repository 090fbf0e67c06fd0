/*
 * Runs the splash screen: it plays a Lottie animation while, from onCreate, it collects view model
 * actions during STARTED and routes each one by type. A token status leads to a token refresh, a
 * member fetch or a client login. A version type shows one of three update or service dialogs. An
 * error either falls back to client login or shows a dialog that restarts the process. Once the
 * animation ends, the loading text fades in and loginState is collected, and a true value opens
 * MainActivity with the launch extras and finishes the splash.
 */
package com.welroza.mybeautip.domain.splash

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.SplashActivityBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.welroza.mybeautip.domain.main.MainActivity
import com.welroza.mybeautip.models.dto.CommonDialogParams
import com.welroza.mybeautip.models.entity.ErrorResponse
import com.welroza.mybeautip.models.entity.VersionType
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.SessionManager
import com.welroza.mybeautip.util.SessionManager.TokenStatus
import com.welroza.mybeautip.util.enableEdgeToEdge
import com.welroza.mybeautip.util.isNetworkConnected
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.CommonDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {
    private val viewModel: SplashViewModel by viewModels()
    lateinit var binding: SplashActivityBinding
    /**
     * Holds the launch intent's extras so navigateToMain can pass them to MainActivity; it stays
     * null when the intent had none.
     */
    private var extras: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SplashActivityBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding.root)
        // Actions are collected from onCreate on, but loginState is only collected after the
        // animation ends, so navigation to main waits at least for the animation.
        observeLifecycle()
        startSplashAnimation()
        intent.extras?.let { extras = it }
    }

    private fun startSplashAnimation() {
        binding.lottieSplash.playAnimation()
        binding.lottieSplash.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) = Unit

            override fun onAnimationEnd(animator: Animator) {
                fadeInLoadingText(baseContext)
                // repeatOnLifecycle suspends until the lifecycle is destroyed, so it needs its own
                // coroutine here.
                lifecycleScope.launch {
                    observeLoginState()
                }
            }

            override fun onAnimationCancel(animator: Animator) = Unit

            override fun onAnimationRepeat(animator: Animator) = Unit
        })
    }

    private fun navigateToMain() {
        val intent = Intent(this, MainActivity::class.java)
        extras?.let { intent.putExtras(it) }
        startActivity(intent)
        // Finishing removes the splash from the back stack, so Back from main does not return
        // here.
        finish()
    }

    /**
     * Collection stops when the activity drops below STARTED and restarts on the next start; false
     * values are ignored and only true navigates.
     */
    private suspend fun observeLoginState() = this.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.loginState.collect {
            if (it) {
                navigateToMain()
            }
        }
    }

    /**
     * A null status is not matched by any named case and falls through to the else branch, which
     * is a client login.
     */
    private fun handleTokenState(tokenStatus: TokenStatus?) {
        FirebaseCrashlytics.getInstance().log("SplashActivity setUpTokenState = $tokenStatus userLogin = ${SessionManager.isLogin}")
        when (tokenStatus) {
            // UPDATE and EXPIRED are handled the same way: both refresh using the stored refresh
            // token.
            TokenStatus.UPDATE,
            TokenStatus.EXPIRED -> viewModel.refreshToken(SessionManager.getRefreshToken())

            TokenStatus.VALID -> {
                // A valid token alone is not enough; without SessionManager.isLogin the app still
                // logs in as client rather than fetching the member.
                if (SessionManager.isLogin) {
                    viewModel.fetchMember()
                } else {
                    viewModel.loginWithClient()
                }
            }

            else -> viewModel.loginWithClient()
        }
    }

    private fun handleVersionType(versionType: VersionType) {
        // Only "1", "2" and "3" are handled; any other type matches no branch, shows nothing and
        // leaves the splash waiting on other actions.
        when(versionType.type) {
            "1" -> showUpdateRequiredDialog(versionType.message)
            "2" -> showOptionalUpdateDialog(versionType.message)
            "3" -> showServiceUnavailableDialog(versionType.message)
        }
    }


    private fun handleSplashError(errorResponse: ErrorResponse) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        // These errors are logged and then recovered by a client login, without any dialog.
        when (errorResponse.error) {
            "invalid_token", "401",
            "suspended_member",
            "dormant_member",
            "exiled_member",
            "member_not_found" -> {
                // only whether the tokens are present is logged, never their values
                crashlytics.log(
                    "splash token error = ${!SessionManager.authValue.isNullOrEmpty()} refresh = ${!SessionManager.getRefreshToken().isNullOrEmpty()}"
                )
                crashlytics.recordException(IllegalStateException())
                viewModel.loginWithClient()

                // The return keeps recovered errors out of the generic path below, which pauses
                // the animation and shows the restart dialog.
                return
            }
        }

        binding.lottieSplash.pauseAnimation()
        val error = errorResponse.error
        val errorDescription = errorResponse.errorDescription
        // contents may be null, and the log then shows the text "null".
        val contents = errorResponse.contents?.toString()
        crashlytics.log(
            "splash error = $error errorDescription = $errorDescription contents = $contents networkAvailable = $isNetworkConnected"
        )
        crashlytics.recordException(IllegalStateException())

        showErrorDialog()
    }

    private suspend fun observeActions() {
        // collectLatest cancels the handling of an action still in progress when a newer one
        // arrives.
        viewModel.actionFlow.collectLatest { actions ->
            FirebaseCrashlytics.getInstance().log("SplashActivity observeAction = $actions")
            when (actions) {
                is SplashViewModel.UiAction.GetTokenState -> handleTokenState(actions.tokenState)

                is SplashViewModel.UiAction.VersionCheck -> handleVersionType(actions.versionType)

                is SplashViewModel.UiAction.ErrorAction -> handleSplashError(actions.error)
            }
        }
    }

    private fun observeLifecycle() {
        this.lifecycleScope.launch {
            // The inner launch runs observeActions inside the block; leaving STARTED cancels it,
            // and the next start collects again.
            this@SplashActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    observeActions()
                }
            }
        }
    }

    private fun showErrorDialog() {
        val commonDialog = CommonDialog(
            CommonDialogParams(this,
                title = getString(R.string.error),
                subTitle = getString(R.string.errorContent),
                okButtonText = getString(R.string.btnOk)
            )
        )
        // The only way out of the generic error dialog is OK, which restarts the whole app.
        commonDialog.setOkAction {
            restartApp()
        }
        commonDialog.show()
    }

    private fun showUpdateRequiredDialog(error: String?) {
        // The dialog cannot be dismissed, so the user must open the store, after which the splash
        // finishes.
        val commonDialog = CommonDialog(
            CommonDialogParams(this,
                title = getString(R.string.serviceUpdate),
                subTitle = error.orEmpty(),
                okButtonText = getString(R.string.update)
            ), isCancelable = false
        )
        commonDialog.setOkAction {
            openPlayStore()
            finish()
        }
        commonDialog.show()
    }

    private fun showOptionalUpdateDialog(error: String?) {
        val commonDialog = CommonDialog(
            CommonDialogParams(this,
                title = getString(R.string.serviceUpdate),
                subTitle = error.orEmpty(),
                okButtonText = getString(R.string.update),
                cancelButtonText = getString(R.string.no)
            ), isCancelable = false
        )
        // Closing and declining both continue to main, so the update can be skipped.
        commonDialog.setCloseAction {
            navigateToMain()
        }
        commonDialog.setCancelAction {
            navigateToMain()
        }
        commonDialog.setOkAction {
            openPlayStore()
            finish()
        }
        commonDialog.show()
    }

    private fun showServiceUnavailableDialog(error: String?) {
        val commonDialog = CommonDialog(
            CommonDialogParams(this,
                title = getString(R.string.serviceUnavailable),
                subTitle = error.orEmpty(),
                okButtonText = getString(R.string.btnOk)
            ), isCancelable = false
        )
        // OK only finishes the activity; nothing else happens after a service-unavailable message.
        commonDialog.setOkAction {
            finish()
        }
        commonDialog.show()
    }


    private fun openPlayStore() {
        // The URI is limited to the Play Store app package through setPackage, so it does not go
        // to a browser chooser.
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data =
                Uri.parse("https://play.google.com/store/apps/details?id=com.welroza.mybeautip.plus.app")
            setPackage("com.android.vending")
        }
        startActivity(intent)
    }

    private fun restartApp() {
        val packageManager = this.packageManager
        // The !! requires this package to have a launch intent; if it has none, a
        // NullPointerException is thrown.
        val intent = packageManager.getLaunchIntentForPackage(this.packageName)!!
        val componentName = intent.component
        // makeRestartActivityTask starts the launcher activity as the root of a cleared task, and
        // exit(0) then ends the process so the app starts with new in-memory state.
        val mainIntent = Intent.makeRestartActivityTask(componentName)
        this.startActivity(mainIntent)
        Runtime.getRuntime().exit(0)
    }

    /**
     * The context comes from the caller, and onAnimationEnd passes baseContext.
     */
    private fun fadeInLoadingText(context: Context) {
        val anim = AnimationUtils.loadAnimation(context, R.anim.fade_in_loading)
        binding.loadingText.startAnimation(anim)

        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            // The text is set VISIBLE once the fade ends, so it stays shown after the animation
            // finishes.
            override fun onAnimationEnd(animation: Animation?) {
                binding.loadingText.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
    }
}
