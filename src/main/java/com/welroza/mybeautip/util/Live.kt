package com.welroza.mybeautip.util

import com.welroza.mybeautip.models.entity.LiveStatus
import com.welroza.mybeautip.plus.app.R

/** The statuses the live calendar has a page for, in the order of their tabs. */
fun getLiveStatuses(): List<LiveStatus> = LiveStatus.values().toList()

/** Says whether the member will now be notified when the live starts. */
fun showLiveAlarmToast(isNotifyNeeded: Boolean) {
    showToastResource(if (isNotifyNeeded) R.string.toastLiveAlarmOn else R.string.toastLiveAlarmOff)
}

/**
 * Base for a tab screen built from a view binding that [inflateBinding] makes. The binding lives
 * from onCreate to onDestroy (the screen's collectors, started in onCreate, reach its views before
 * and after the view exists), and each resume sets the status bar that [getStatusBarStyle] names.
 */
abstract class BaseBindingFragment<VB : androidx.viewbinding.ViewBinding> : ScreenTrackingFragment() {

    private var _binding: VB? = null

    /** Valid only between onCreate and onDestroy. */
    val binding: VB get() = _binding!!

    /** The list's scroll listener, for a screen that has one. */
    open val scrollListener: androidx.recyclerview.widget.RecyclerView.OnScrollListener? = null

    abstract fun inflateBinding(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?): VB

    /** Scrolls the screen's list back to its first item. */
    open fun scrollToTop() {
        view?.scrollTo(0, 0)
    }

    open fun getStatusBarStyle(): address.search.ThemeMode = address.search.ThemeMode.LIGHT

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = inflateBinding(layoutInflater, null)
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View = binding.root

    override fun onResume() {
        super.onResume()
        applyStatusBarStyle(getStatusBarStyle() == address.search.ThemeMode.DARK)
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }
}
