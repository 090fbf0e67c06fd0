/*
 * Sets up process-wide state when the app starts. It fills the companion's lateinit globals with
 * the application, its resources and the Firebase Analytics and Mixpanel clients, and gives
 * SessionManager its private "UserManager" preferences. It then forces light mode, plants a Timber
 * debug tree and initializes two more SDKs, picking the server for one of them by build
 * environment.
 */
package com.welroza.mybeautip.util

import address.search.HiltApplicationBase
import address.search.BuildEnvironmentKt.isProduction
import android.app.Application
import android.content.Context
import android.content.res.Resources
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.internal.StabilityInferred
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.google.firebase.analytics.FirebaseAnalytics
import com.melvotra.sdk.domain.core.Iamport
import com.welroza.flipflop.FFLServer
import com.welroza.flipflop.FlipFlopLite
import com.welroza.mybeautip.plus.app.R
import timber.log.Timber

@StabilityInferred(parameters = 0)
class BaseApplication : HiltApplicationBase() {

    private fun initFlipFlop() {
        // The server is chosen once at startup from isProduction(), so switching environments
        // needs a new process.
        FlipFlopLite.initialize(if (isProduction()) FFLServer.PROD else FFLServer.DEV)
    }

    companion object {
        /**
         * These globals are set only in onCreate, so reading any of them before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: Application
        lateinit var res: Resources
        lateinit var firebaseAnalytics: FirebaseAnalytics
        lateinit var mixpanelInstance: MixpanelAPI
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        res = resources
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        mixpanelInstance = MixpanelAPI.getInstance(this, getString(R.string.mixpannel_token), true)
        SessionManager.init(getSharedPreferences("UserManager", Context.MODE_PRIVATE))
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // The debug tree is planted with no build check, so Timber output is emitted in every
        // build.
        Timber.plant(Timber.DebugTree())

        Iamport.create(this)
        initFlipFlop()
    }
}
