package popup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A popup window whose content comes from layoutResId. The content is built on the first show
 * (after the subclass is fully constructed): onInit, then initViews. Showing and dismissing play
 * the animators the subclass supplies, if any.
 */
abstract class BasePopup(protected val context: Context) : PopupWindow(context) {

    abstract fun layoutResId(): Int

    abstract fun popupWidth(): Int

    abstract fun initViews()

    abstract fun createShowAnimator(view: View): Animator?

    abstract fun createDismissAnimator(view: View): Animator?

    abstract fun onInit()

    fun <T : View> findView(id: Int): T? = contentView?.findViewById(id)

    private fun prepare() {
        if (contentView != null) return
        contentView = LayoutInflater.from(context).inflate(layoutResId(), null)
        width = popupWidth()
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        onInit()
        initViews()
    }

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int, gravity: Int) {
        prepare()
        super.showAsDropDown(anchor, xoff, yoff, gravity)
        createShowAnimator(contentView)?.start()
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        prepare()
        super.showAtLocation(parent, gravity, x, y)
        createShowAnimator(contentView)?.start()
    }

    override fun dismiss() {
        val animator = contentView?.takeIf { isShowing }?.let { createDismissAnimator(it) }
        if (animator == null) {
            super.dismiss()
            return
        }
        // The window closes once the dismiss animation has finished.
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super@BasePopup.dismiss()
            }
        })
        animator.start()
    }
}
