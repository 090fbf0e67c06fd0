/*
 * Runs the main screen: onCreate inflates the binding, enables edge-to-edge and starts three
 * coroutine collectors on the view model's flows. Reset events call onReset, each notice list
 * opens a PopupNoticeDialog whose MoveNotice clicks navigate through the nav host, and each popup
 * item opens a BottomPopupDialogFragment. onResume refreshes state unless a notification link is
 * present, and onDestroy cancels the shared toast.
 */
package com.welroza.mybeautip.domain.main

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.Navigation
import app.main.BottomPopupDialogFragment
import com.welroza.mybeautip.util.enableEdgeToEdge
import com.welroza.mybeautip.util.hasNotificationLink
import com.welroza.mybeautip.util.navigateByNotificationType
import com.welroza.mybeautip.util.toast
import app.binding.ActivityMainBinding
import address.search.UiEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import popup.PopupNoticeDialog

class MainActivity : BaseMainActivity() {

    /**
     * Must be assigned in onCreate before observeFlows runs, because the notice dialog callback
     * reads binding.navHostFragment.
     */
    lateinit var binding: ActivityMainBinding
    private val viewModel: MainActivityViewModel by viewModels()

    private fun observeFlows() {
        lifecycleScope.launch {
            viewModel.getEventEmitter().events.filter {
                it is UiEvent.ResetEvent
            }.collectLatest {
                viewModel.onReset()
            }
        }

        lifecycleScope.launch {
            viewModel.getNoticeFollow().collect { list ->
                PopupNoticeDialog(this@MainActivity, list) { popupNoticeClickAction ->
                    if (popupNoticeClickAction is MainEvent.MoveNotice) {
                        val popupNotice = popupNoticeClickAction.popupNotice
                        navigateByNotificationType(Navigation.findNavController(binding.navHostFragment),
                            popupNotice.linkType,
                            popupNotice.parameter
                        )
                    }
                }.show()
            }
        }

        lifecycleScope.launch {
            // Collection restarts at each STARTED and stops when the activity falls below it, so
            // the bottom dialog is shown only while the activity is started; the two collectors
            // above run for the whole lifecycleScope.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getPopupFollow().collect { popup ->
                    val dialog = BottomPopupDialogFragment()
                    dialog.arguments = bundleOf("popupItem" to popup)
                    dialog.show(supportFragmentManager, dialog.tag)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        enableEdgeToEdge()
        observeFlows()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading toast into a local once makes the null check and cancel act on the same value.
        val currentToast: Toast? = toast
        currentToast?.cancel()
        toast = null
    }

    override fun onResume() {
        super.onResume()
        // When a notification link is present, the refresh is skipped.
        if (!hasNotificationLink()) {
            viewModel.refreshState()
        }
    }

}
