/*
 * Lays the content child at the left edge and the menu child just past the content's right edge.
 * It reveals the menu by changing this view's own scrollX between 0 and the menu's width.
 * Horizontal drags are claimed in onInterceptTouchEvent only after they pass the touch slop, so
 * taps still reach children. onTouchEvent moves the scroll with the finger, and a Scroller
 * animates the snap through computeScroll.
 */
package com.landavan.juhuang.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.Scroller
import kotlin.math.abs

/**
 * Swipe-to-reveal row: the first child is the content, the second the menu laid out to its right.
 * A left swipe slides the menu in, a right swipe hides it; on release the row snaps to whichever
 * side is nearer.
 */
class SlideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val scroller = Scroller(context)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var dragging = false

    /**
     * Zero when there is no menu child, which keeps scrolling pinned at 0, so a single-child row
     * cannot slide.
     */
    private val menuWidth: Int
        get() = if (childCount > 1) getChildAt(1).measuredWidth else 0

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val content = getChildAt(0) ?: return
        content.layout(0, 0, content.measuredWidth, content.measuredHeight)
        if (childCount > 1) {
            val menu = getChildAt(1)
            // The menu starts outside the visible width, and a positive scrollX brings it into
            // view.
            menu.layout(content.measuredWidth, 0, content.measuredWidth + menu.measuredWidth, menu.measuredHeight)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                lastX = ev.x
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                // A move counts as a swipe only if it is wider than the slop and more horizontal
                // than vertical. With a slop of 16, dx 30 and dy 10 claims the gesture, while dx
                // 30 and dy 40 leaves it to the scrolling parent.
                if (abs(dx) > touchSlop && abs(dx) > abs(ev.y - downY)) {
                    dragging = true
                    lastX = ev.x
                    // Keeps the parent list from taking the gesture back for the rest of this
                    // touch stream.
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return dragging
    }

    /**
     * A tap that is not a swipe closes an open menu, or else clicks this row (its own listener, or
     * the parent's when it has none).
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                lastX = event.x
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                if (!dragging && abs(dx) > touchSlop && abs(dx) > abs(event.y - downY)) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (dragging) {
                    // When the finger moves left, lastX minus x is positive and scrollX grows.
                    // With a 200-wide menu, scrollX at 180 and a 40 move left gives 220, which is
                    // clamped to 200.
                    scrollTo((scrollX + (lastX - event.x).toInt()).coerceIn(0, menuWidth), 0)
                }
                lastX = event.x
            }
            MotionEvent.ACTION_UP -> when {
                // Snaps open past half the menu: with a menu of 200, a release at 120 opens to
                // 200, and a release at 80 closes to 0.
                dragging -> smoothScrollTo(if (scrollX > menuWidth / 2) menuWidth else 0)
                scrollX > 0 -> smoothScrollTo(0)
                hasOnClickListeners() -> performClick()
                else -> (parent as? View)?.performClick()
            }
            MotionEvent.ACTION_CANCEL -> smoothScrollTo(if (scrollX > menuWidth / 2) menuWidth else 0)
        }
        return true
    }

    private fun smoothScrollTo(x: Int) {
        // Starts a 200 ms animation from the current offset; computeScroll applies each frame
        // until the Scroller finishes.
        scroller.startScroll(scrollX, 0, x - scrollX, 0, 200)
        invalidate()
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, 0)
            postInvalidateOnAnimation()
        }
    }
}
