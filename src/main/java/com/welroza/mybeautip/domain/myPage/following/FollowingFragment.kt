/*
 * Hosts the following screen as a Compose view: onCreate hands both fragment-scoped view models
 * the activity-scoped one and starts their fetches, then the view renders them.
 */
package com.welroza.mybeautip.domain.myPage.following

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.following.FollowMainView
import app.following.FollowingFragmentBase
import app.theme.ApplyTheme
import com.welroza.mybeautip.domain.main.MainActivityViewModel

class FollowingFragment: FollowingFragmentBase() {
    private val followingViewModel: FollowingViewModel by viewModels()
    private val followViewModel: FollowViewModel by viewModels()
    /**
     * Shared with the host activity and its other fragments, unlike the two models above, which
     * live only as long as this fragment.
     */
    private val activityViewModel: MainActivityViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both models get the activity model before observeViewModels starts their fetches.
        followViewModel.initialize(activityViewModel)
        followingViewModel.init(activityViewModel)
        // Runs once per fragment creation, so returning from the back stack recreates the view
        // without refetching.
        observeViewModels()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition with the fragment's view lifecycle rather than on window
        // detach.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ApplyTheme {
                FollowMainView(followViewModel, followingViewModel, onBack = { findNavController().navigateUp() } )
            }
        }
    }

    /**
     * Only starts both fetches; it registers no observers.
     */
    private fun observeViewModels() {
        // fetch Data
        followingViewModel.fetchData()
        followViewModel.fetchData()

    }
}
