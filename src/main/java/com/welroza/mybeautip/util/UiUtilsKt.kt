/*
 * Shared UI helpers for fragments, views and the app window: status bar styling, theme selection,
 * touch-area widening, dialog transparency, finding the centred RecyclerView item, and toasts.
 * createThemeWrapper calls applyStatusBarStyle, which sets the status bar colour and then the icon
 * appearance from one flag. Both toast helpers share the top-level toast field, so a new toast
 * cancels the one still showing.
 */
package com.welroza.mybeautip.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.ContextThemeWrapper
import android.view.TouchDelegate
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.Toast
import address.search.LoadState2
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.snackbar.Snackbar
import com.welroza.mybeautip.models.entity.CommunityCategory
import com.welroza.mybeautip.plus.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Holds the last toast shown by showToast or showToastResource, so each call can cancel it and
 * rapid calls replace the toast instead of queueing.
 */
var toast: Toast? = null

/**
 * Only LoadState2.ERROR shows the oversize message; every other state does nothing.
 */
fun Fragment.showPhotoSizeError(isOverPhotoSize: LoadState2) {
    when (isOverPhotoSize) {
        LoadState2.ERROR -> showToastResource(R.string.toastOverPhotoSize)
        else -> {}
    }
}

/**
 * Has no effect when the item animator is not a SimpleItemAnimator.
 */
fun RecyclerView.disableChangeAnimations() {
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}

/** 화면 중앙에 위치하는 RecyclerView 아이템 포지션을 반환한다. */
fun RecyclerView.findCenterItemPosition(context: Context): Int {
    // The layout manager must be a LinearLayoutManager, or this cast throws.
    val layoutManager = this.layoutManager as LinearLayoutManager

    val first = layoutManager.findFirstVisibleItemPosition()
    val count = layoutManager.findLastVisibleItemPosition() - first + 1

    // 화면 중앙
    val midPosition = context.resources.displayMetrics.heightPixels / 2

    // 센터와의 거리차가 가장 작은 아이템
    var closestGapPoint = Int.MAX_VALUE
    // Returned unchanged, so the result is 0 when no visible child crosses the midpoint.
    var closestGapIndex = 0

    for (index in 0 until count) {
        val item = layoutManager.getChildAt(index) ?: continue

        val position = index + first

        val top = item.top
        val bottom = item.bottom

        // Since top <= bottom, this holds only when top <= mid <= bottom. The distance is then the
        // child's height: with mid 1000, top 800 and bottom 1300 it is 200 + 300 = 500. The
        // shortest crossing child wins, and on a tie the earlier one is kept.
        if ((top <= midPosition || bottom <= midPosition)
            && (top >= midPosition || bottom >= midPosition)
        ) {
            val distance = abs(top - midPosition) + abs(bottom - midPosition)
            if (closestGapPoint > distance) {
                closestGapPoint = distance
                closestGapIndex = position
            }
        }
    }

    return closestGapIndex
}

/**
 * Switches the activity's status bar before returning, so calling this has a window side effect as
 * well as building a dark or light wrapper.
 */
fun Fragment.createThemeWrapper(category: CommunityCategory?): ContextThemeWrapper = if (category.isBlindCategory()) {
    applyStatusBarStyle(true)
    ContextThemeWrapper(context, R.style.theme_dark)
} else {
    applyStatusBarStyle(false)
    ContextThemeWrapper(context, R.style.theme_light)
}

fun View.increaseHitArea(left: Int = 5, top: Int = 5, right: Int = 5, bottom: Int = 5) {
    // The parent must be a View, or this cast throws.
    val parent = parent as View

    // Posting to the parent defers the work until after layout, so getHitRect reads laid-out
    // bounds.
    parent.post {
        val rect = Rect()
        getHitRect(rect)

        rect.top -= dpToPixels(top)
        rect.left -= dpToPixels(left)
        rect.right += dpToPixels(right)
        rect.bottom += dpToPixels(bottom)
        // A parent holds one TouchDelegate, so widening a second child of the same parent replaces
        // the first.
        parent.touchDelegate = TouchDelegate(rect, this)
    }
}


/**
 * Reads the view lifecycle, not the fragment's own lifecycle.
 */
val Fragment.isFragmentResumed: Boolean
    get() = trueIfNotNull(view) { viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED }

fun DialogFragment.makeDialogTransparent() {
    // Does nothing until the dialog and its window exist.
    val window = dialog?.window ?: return
    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
}

/**
 * 에지 투 에지 앱 적용
 */
fun Activity.enableEdgeToEdge() {
    // Content then draws behind the system bars, and each screen must apply the insets itself.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = Color.TRANSPARENT
}

/**
 * SystemBar와 화면이 겹칠 경우 상태플레이블 색상 설정
 */
fun Fragment.setStatusBarColor2(isDark: Boolean) {
    val colorRes = if (isDark) com.melvotra.sdk.R.color.black else R.color.transparent
    val activity = this.activity
    val window = activity?.window

    window?.statusBarColor = resources.getColor(colorRes, null)
}

/**
 * SystemBar와 화면이 겹칠 경우 상태플레이블 아이콘 Light/Dark 설정
 */
fun Fragment.setStatusBarIconsLight(isLight: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // On API 30 and later, value 0 under the LIGHT_STATUS_BARS mask clears the flag and gives
        // light icons. Setting the flag gives dark icons. Older versions toggle the same bit in
        // systemUiVisibility.
        activity?.window?.insetsController?.setSystemBarsAppearance(
            if (isLight) 0 else WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
    } else {
        activity?.window?.decorView?.let { decorView ->
            decorView.systemUiVisibility =
                if (isLight) decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                else decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}

/**
 * SystemBar와 화면이 겹칠 경우 색상 및 상태플레이블 아이콘 설정
 */
fun Fragment.applyStatusBarStyle(isDark: Boolean) {
    setStatusBarColor2(isDark)
    // The same flag serves both calls: a black bar gets light icons and a transparent bar gets
    // dark icons.
    setStatusBarIconsLight(isDark)
}

fun showSnackbar(view: View, string: String) {
    Snackbar.make(view, string, Snackbar.LENGTH_LONG).show()
}

/**
 * Builds the toast on the calling thread, unlike showToastResource, which posts to
 * Dispatchers.Main.
 */
fun showToast(string: String) {
    toast?.cancel()
    toast = Toast.makeText(BaseApplication.instance, string, Toast.LENGTH_SHORT)
    toast?.show()
}

fun showToastResource(string: Int) {
    // Each call creates a new scope that no lifecycle cancels.
    CoroutineScope(Dispatchers.Main).launch {
        toast?.cancel()
        toast = Toast.makeText(
            BaseApplication.instance,
            BaseApplication.res.getString(string),
            Toast.LENGTH_SHORT
        )
        toast?.show()
    }
}
