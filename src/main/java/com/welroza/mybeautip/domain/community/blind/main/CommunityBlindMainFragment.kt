/*
 * Displays community categories in a pager under a dark theme. It also has a background cover that
 * slides away once loading finishes, a login prompt that slides in for logged-out users, and a
 * floating post button. onViewCreated wires click listeners, child fragment result listeners and
 * the post button animator, then observe() starts the view-model collectors. Category events build
 * the pager, and the loaded flag adds a one-shot layout listener that animates the cover down and
 * then reveals the post button. Reset events and the refreshing flag re-evaluate the login prompt,
 * while child fragments report scroll state and a chosen category through fragment results.
 */
package com.welroza.mybeautip.domain.community.blind.main

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.welroza.mybeautip.domain.login.LoginDialog
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.entity.CommunityCategory
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.SessionManager
import com.welroza.mybeautip.util.applyStatusBarStyle
import com.welroza.mybeautip.util.checkLogin
import com.welroza.mybeautip.util.initShortcutButtons
import com.welroza.mybeautip.util.isFragmentResumed
import com.welroza.mybeautip.util.launchOnViewLifecycle
import com.welroza.mybeautip.util.showToastResource
import address.search.ThemeMode
import address.search.UiEvent
import address.search.findHostNavController
import address.search.launchAfterDelay
import app.binding.FragmentCommunityBlindBinding2
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import app.community2.CommunityBlindBaseFragment
import app.community2.CommunityCategoryPagerAdapter

class CommunityBlindMainFragment : CommunityBlindBaseFragment<FragmentCommunityBlindBinding2>() {

    private val communityViewModel: CommunityBlindViewModel by viewModels()
    private val activityViewModel: MainActivityViewModel by activityViewModels()

    /**
     * Assigned in setupPostButtonAnimation during onViewCreated; updatePostButton calls start on
     * it, so reaching updatePostButton before that assignment would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var postButtonAnim: ObjectAnimator

    override val themeMode: ThemeMode
        get() = ThemeMode.DARK

    override fun onResume() {
        super.onResume()

        // The status bar style is set on here and in createBinding, and turned off again in both
        // onPause and onStop.
        applyStatusBarStyle(true)
    }

    override fun onPause() {
        super.onPause()

        applyStatusBarStyle(false)
    }

    override fun onStop() {
        super.onStop()

        applyStatusBarStyle(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The background is shown only if the list has not loaded by the time the view is created.
        if (!communityViewModel.loaded.value) {
            binding.backgroundView.visibility = View.VISIBLE
        }
        initShortcutButtons(binding.shortcut)
        bindClickListeners()
        registerFragmentResultListeners()
        // Runs before observe(), so the lateinit animator exists before any collector can reach
        // updatePostButton.
        setupPostButtonAnimation()

        observe()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCommunityBlindBinding2 {
        applyStatusBarStyle(true)
        return FragmentCommunityBlindBinding2.inflate(inflater, container, false)
    }

    private fun observe() {
        // Each collector suspends for as long as its flow lives, so they run in separate child
        // coroutines; collecting them one after another would never get past the first.
        launchOnViewLifecycle(Lifecycle.State.CREATED) {
            launch { collectCategoryList() }
            launch { collectActivityState() }
            launch { observeLayoutFlag() }
            launch { observeLoginFlag() }
        }
    }

    private suspend fun collectCategoryList() {
        // A Success event replaces the pager adapter with a new one; an Error event only shows a
        // toast and leaves the current pages in place.
        communityViewModel.events.collect { result ->
            when (result) {
                is CategoryResult.Success -> {
                    setupPager(result.categories)
                }

                is CategoryResult.Error -> {
                    showToastResource(R.string.toastNetworkError)
                }
            }
        }
    }

    private suspend fun collectActivityState() {
        activityViewModel.eventBus.events
            .filterIsInstance<UiEvent.ResetEvent>()
            .collectLatest {
                updateLoginVisibility()
            }
    }

    private fun updateLoginVisibility() {
        // The Slide is prepared only while the prompt is not visible, so showing it slides it up
        // from the bottom over 1000 ms, whereas hiding an already visible prompt happens without
        // animation.
        if (binding.blindLoginLayout.visibility != View.VISIBLE) {
            val transition = Slide(Gravity.BOTTOM)
            transition.duration = 1000
            transition.addTarget(binding.blindLoginLayout)

            TransitionManager.beginDelayedTransition(binding.rootLayout, transition)
        }
        binding.blindLoginLayout.visibility =
            if (SessionManager.isLogin) View.GONE else View.VISIBLE
    }

    private suspend fun observeLayoutFlag() {
        // Every emission of true adds a fresh one-shot layout listener, so the cover animation
        // runs again each time loaded returns to true.
        communityViewModel.loaded.collectLatest { loaded ->
            if (loaded) {
                addLayoutListener()
            }
        }
    }

    private suspend fun observeLoginFlag() {
        communityViewModel.refreshing.collectLatest { refreshing ->
            if (refreshing) {
                updateLoginVisibility()
            }
        }
    }

    private fun setupPager(categories: List<CommunityCategory>) {
        binding.pager.apply {
            adapter = CommunityCategoryPagerAdapter(
                childFragmentManager,
                categories,
                viewLifecycleOwner.lifecycle
            )
            // ViewPager2 rejects limits below 1 other than its default constant, so an empty list
            // still yields 1; with five categories the limit is 5, which keeps every page alive.
            offscreenPageLimit = categories.size.coerceAtLeast(1)
        }
    }

    private fun registerFragmentResultListeners() {
        childFragmentManager.setFragmentResultListener(
            "scroll_state",
            viewLifecycleOwner
        ) { _, bundle ->
            when (bundle.getInt("scroll_state")) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    updatePostButton(true)
                }

                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    updatePostButton(false)
                }

                else -> {
                }
            }
        }

        childFragmentManager.setFragmentResultListener(
            "communityCategory",
            viewLifecycleOwner
        ) { _, bundle ->
            val category = bundle.getParcelable<CommunityCategory?>("communityCategory")
            // indexOf relies on CommunityCategory equality and gives -1 when the category is null
            // or not in the list.
            binding.pager.currentItem = communityViewModel.categoryList.indexOf(category)
        }
    }

    private fun setupPostButtonAnimation() {
        binding.postButton.ivPost.setOnClickListener {
            // checkLogin decides whether to navigate; on success the post screen always receives
            // the first category of the view model list.
            if (checkLogin(this)) {
                findHostNavController().navigate(
                    R.id.action_global_communityPostFragment,
                    bundleOf("communityCategory" to communityViewModel.categoryList[0])
                )
            }
        }
        // A single 150 ms fade from 0 to 1 is reused, so every updatePostButton call restarts the
        // fade, including calls that hide the button.
        postButtonAnim = ObjectAnimator.ofFloat(binding.postButton.ivPost, "alpha", 0f, 1f).apply { duration = 150 }
    }

    private fun addLayoutListener() {
        // When the view is already gone, no listener is added and the cover stays where it is.
        view?.apply {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing itself on the first callback makes the animation run once per
                    // addLayoutListener call rather than on every later layout pass.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)

                    if (isFragmentResumed) {
                        viewLifecycleOwner.lifecycleScope.launch {
                            val translateY =
                                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, binding.backgroundView.height.toFloat())
                            val alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1.0f, 0.8f)
                            ObjectAnimator.ofPropertyValuesHolder(
                                binding.backgroundView,
                                alpha,
                                translateY
                            ).apply {
                                duration = 300
                                interpolator = AccelerateDecelerateInterpolator()
                                addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationStart(animation: Animator) {}
                                    override fun onAnimationEnd(animation: Animator) {
                                        // The post button is revealed only if the fragment is
                                        // still resumed when the slide finishes.
                                        if (isFragmentResumed) {
                                            updatePostButton(true)
                                        }
                                    }
                                    override fun onAnimationCancel(animation: Animator) {}
                                    override fun onAnimationRepeat(animation: Animator) {}

                                })
                            }.start()
                        }
                    }
                }
            })
        }
    }

    private fun updatePostButton(enable: Boolean) {
        // Without a view the binding cannot be touched, so calls arriving after the view is
        // destroyed do nothing.
        if (view != null) {
            val manager = SessionManager
            // For logged-out users the button and help bubble are left unchanged.
            if (manager.isLogin) {
                binding.postButton.ivPost.visibility = if (enable) View.VISIBLE else View.GONE
                postButtonAnim.start()

                // The help bubble appears only while photoPostPoint is non-null and marked
                // visible.
                manager.photoPostPoint?.let {
                    if (it.visible) {
                        showPostHelp()
                    }
                }
            }
        }
    }

    private fun showPostHelp() {
        val manager = SessionManager
        // Writes back a copy marked not visible, so the next updatePostButton check skips the
        // bubble.
        manager.photoPostPoint = manager.photoPostPoint?.copy(visible = false)

        binding.postButton.ivPostHelp.visibility = View.VISIBLE
        // After 3000 ms the bubble is faded out by hidePostHelp.
        binding.root.launchAfterDelay(3000L) {
            hidePostHelp()
        }
    }

    private fun hidePostHelp() {
        ObjectAnimator.ofFloat(binding.postButton.ivPostHelp, "alpha", 1f, 0f).apply {
            duration = 150
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Alpha is restored to 1 before hiding, so the bubble starts fully opaque the
                    // next time it is shown; this reset is skipped when the fragment is no longer
                    // resumed.
                    if (isFragmentResumed) {
                        binding.postButton.ivPostHelp.apply {
                            alpha = 1f
                            visibility = View.GONE
                        }
                    }
                }
            })
        }.start()
    }

    private fun bindClickListeners() {
        binding.loginText.setOnClickListener {
            // Inside run, tag is the new dialog's own Fragment tag, which is null until it is
            // added, so the dialog is shown without a tag.
            LoginDialog().run {
                show(requireActivity().supportFragmentManager, tag)
            }
        }

        binding.labelText.setOnClickListener {
            // The safe call leaves the tap with no effect when listener is null.
            listener?.clear()
        }
    }
}
