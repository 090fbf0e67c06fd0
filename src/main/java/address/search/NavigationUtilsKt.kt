/*
 * Extension helpers look up NavControllers in the hosting activity under three different host ids,
 * and navigateToSplash restarts at SplashActivity. The lookups go through requireActivity, so they
 * throw on a fragment that is not attached.
 */
package address.search

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

import com.welroza.mybeautip.domain.splash.SplashActivity
import com.welroza.mybeautip.plus.app.R

fun Fragment.findNavController(): NavController = Navigation.findNavController(this.requireActivity(), R.id.navi_host)

/**
 * The cast throws if no fragment has this id or if that fragment is not a NavHostFragment.
 */
fun Fragment.findLiveStreamNavController(): NavController = (requireActivity().supportFragmentManager.findFragmentById(R.id.nav_live_stream_fragment) as NavHostFragment).navController

fun Fragment.findHostNavController(): NavController = Navigation.findNavController(this.requireActivity(), R.id.nav_host_fragment)

fun Context.navigateToSplash() {
    Intent(
        this,
        SplashActivity::class.java
    ).apply {
        // NEW_TASK with CLEAR_TASK removes the existing task so SplashActivity starts alone in a
        // fresh one. NEW_TASK also allows the call from a non-activity Context.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }.also { intent ->
        startActivity(intent)
    }
}
