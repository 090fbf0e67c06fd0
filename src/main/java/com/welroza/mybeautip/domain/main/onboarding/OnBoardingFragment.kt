/*
 * Shows the onboarding screen as Compose UI inside a fragment. The view it returns is a
 * ComposeView that draws OnBoarding under ApplyTheme on a full-size background surface. When the
 * user presses the onboarding button, the session's onboarding flag is set to false and the
 * fragment pops itself off the navigation back stack.
 */
package com.welroza.mybeautip.domain.main.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.findNavController
import com.welroza.mybeautip.util.SessionManager
import dagger.hilt.android.AndroidEntryPoint
import app.onboarding.OnBoarding
import app.onboarding.OnBoardingFragmentBase
import app.theme.ApplyTheme

@AndroidEntryPoint
class OnBoardingFragment : OnBoardingFragmentBase() {

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is tied to the fragment's view lifecycle rather than the fragment
            // itself, so it is released when the view is torn down and built again when the view
            // is recreated.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                ApplyTheme {
                    // The surface fills the whole screen, so the theme's background colour sits
                    // behind the onboarding content.
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background,
                    ) {
                        OnBoarding(
                            buttonClick = {
                                // Onboarding is done: clear the flag and leave this screen
                                SessionManager.instance.setOnBoarding(false)
                                findNavController().navigateUp()
                            },
                        )
                    }
                }
            }
        }
    }
}
