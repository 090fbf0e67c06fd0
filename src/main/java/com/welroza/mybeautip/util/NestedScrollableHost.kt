/*
 * Wraps a single scrollable child inside a ViewPager2 and decides, on each intercepted touch,
 * whether the nearest ViewPager2 ancestor may take the gesture. On ACTION_DOWN it records the
 * start point and blocks parent interception. On ACTION_MOVE, once scaled movement exceeds the
 * touch slop, it releases perpendicular gestures and keeps blocking parallel ones only while the
 * child can still scroll that way. Nothing happens without a ViewPager2 ancestor or when the child
 * cannot scroll along the pager axis.
 */
package com.welroza.mybeautip.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.sign

/**
 *  부모 ViewPager2가 스크롤 가능한 자식 뷰의 터치 이벤트를 가로채지 않도록 조정합니다.
 */
@StabilityInferred(parameters = 0)
class NestedScrollableHost(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    /**
     * Set from the system's scaled touch slop in init. Movement must exceed it before handleMove
     * decides anything.
     */
    private var touchSlop = 0
    private var startX: Float = 0.toFloat()
    private var startY: Float = 0.toFloat()

    private fun canScrollInDirection(orientation: Int, delta: Float): Boolean {
        // The sign is flipped because a finger moving right (positive delta) scrolls content
        // toward its start. Example: delta 12 checks canScrollHorizontally(-1).
        val direction = -delta.sign.toInt()
        return when (orientation) {
            // 0 and 1 correspond to ViewPager2's horizontal and vertical orientations. A missing
            // child counts as unable to scroll.
            0 -> getChild()?.canScrollHorizontally(direction) ?: false
            1 -> getChild()?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun handleTouchEvent(event: MotionEvent) {
        val parentViewPager = parentViewPager
        val orientation = parentViewPager?.orientation ?: return

        // Check if the child view can be scrolled
        if (!canScrollInDirection(orientation, -1f) && !canScrollInDirection(orientation, 1f)) {
            return
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Disable the parents from intercepting touch events
                startX = event.x
                startY = event.y
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                handleMove(event, orientation)
            }
        }
    }

    private fun handleMove(event: MotionEvent, orientation: Int) {
        val dx = event.x - startX
        val dy = event.y - startY
        val isHorizontal = (orientation == ViewPager2.ORIENTATION_HORIZONTAL)

        // Movement along the pager axis is halved, so a gesture must be clearly parallel before
        // the child keeps it. Example: in a horizontal pager, dx 20 and dy 12 give 10 and 12,
        // which counts as perpendicular.
        val scaledDx = Math.abs(dx) * if (isHorizontal) .5f else 1f
        val scaledDy = Math.abs(dy) * if (isHorizontal) 1f else .5f

        if (scaledDx > touchSlop || scaledDy > touchSlop) {
            // This is true when the larger scaled movement runs across the pager's axis.
            if (isHorizontal == (scaledDy > scaledDx)) {
                // Gesture is perpendicular, allow all parents to intercept
                parent.requestDisallowInterceptTouchEvent(false)
            } else {
                // Gesture is parallel, query child if movement in that direction is possible
                if (canScrollInDirection(orientation, if (isHorizontal) dx else dy)) {
                    // Child can scroll, disallow all parents to intercept
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    // Child cannot scroll, allow all parents to intercept
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleTouchEvent(e)
        // The super result is returned, so this host never claims the events itself. It only
        // adjusts the parents' permission.
        return super.onInterceptTouchEvent(e)
    }

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private fun getChild(): View? {
        return if (childCount > 0) getChildAt(0) else null
    }

    private val parentViewPager: ViewPager2?
        get() {
            // Walks up the ancestors to the first ViewPager2. The walk repeats on every
            // intercepted event, and the result is null when there is no pager.
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }
}
