/*
 * Helpers that pad a view by the system window insets. Each helper records the view's padding at
 * setup time and registers an insets listener that gets that snapshot. It then requests an inset
 * pass, waiting for the view to attach if needed.
 */
package address.search

import android.view.View
import android.view.WindowInsets

fun View.setOnApplyInsetsListener(f: (View, WindowInsets, InitialPadding) -> Unit) {
    // Captured once, before any insets arrive, so repeated inset passes add to the original
    // padding instead of stacking.
    val initialPadding = getInitialPadding(this)
    setOnApplyWindowInsetsListener { v, insets ->
        f(v, insets, initialPadding)
        // The insets are returned unchanged, so child views still receive them.
        insets
    }
    requestInsetsWhenAttached()
}

fun applyTopPadding(view: View) {
    // The top padding is replaced by the inset, not added to it, so any top padding from the
    // layout is lost.
    view.setOnApplyInsetsListener { v, insets, _ ->
        v.setPadding(
                v.paddingLeft,
                insets.systemWindowInsetTop,
                v.paddingRight,
                v.paddingBottom)
    }
}

fun applyBottomPadding(view: View) {
    // Example: an original bottom padding of 16 and an inset of 48 give 64 on every pass, never
    // 112.
    view.setOnApplyInsetsListener { v, insets, padding ->
        v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                padding.bottom + insets.systemWindowInsetBottom)
    }
}

fun applyTopBottomPadding(view: View) {
    view.setOnApplyInsetsListener { v, insets, padding ->
        v.setPadding(
            v.paddingLeft,
            insets.systemWindowInsetTop,
            v.paddingRight,
            padding.bottom + insets.systemWindowInsetBottom
        )
    }
}

fun getInitialPadding(view: View): InitialPadding {
    return InitialPadding(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
}

fun View.requestInsetsWhenAttached() {
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The listener removes itself, so insets are requested only on the first attach.
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) {
            }
        })
    }
}
