package com.landavan.juhuang.host

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.landavan.juhuang.R
import com.landavan.juhuang.ui.activity.HomeActivity
import org.robolectric.Shadows.shadowOf

/** The first view in this tree (itself included) that [match] accepts. */
fun View.find(match: (View) -> Boolean): View? =
    if (match(this)) this else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(match) } }

/** The shown TextView whose text is [text]. */
fun View.withText(text: String): View = find { it is TextView && it.isShown && it.text.toString() == text }!!

/** The text of the TextView [id] below this view. */
fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

/**
 * Touches the centre of this view as a finger does: scrolls it into sight as a user would, then a
 * down and an up at that point of its window. A view that is hidden, 0 px, off the screen or
 * covered by another gets no click.
 */
fun View.tap() {
    val looper = shadowOf(Looper.getMainLooper())
    looper.idle()
    check(isShown && width > 0 && height > 0) { "a finger can't reach $this: shown=$isShown, ${width}x$height" }
    requestRectangleOnScreen(Rect(0, 0, width, height), true)
    // A scrolling list padded for what lies over its bottom (the home screen's banner and bar) is
    // scrolled on until the view stands above that padding, as a finger does.
    var list = parent
    while (list is ViewGroup && list !is NestedScrollView && list !is ScrollView && (list as? RecyclerView)?.layoutManager?.canScrollVertically() != true) list = list.parent
    if (list is ViewGroup) {
        val at = Rect(0, 0, width, height).also { list.offsetDescendantRectToMyCoords(this, it) }
        val over = at.bottom - list.scrollY - (list.height - list.paddingBottom)
        if (over > 0) list.scrollBy(0, over)
    }
    looper.idle()
    val at = IntArray(2).also { getLocationInWindow(it) }
    val x = at[0] + width / 2f
    val y = at[1] + height / 2f
    val root = rootView
    check(x >= 0 && y >= 0 && x < root.width && y < root.height) { "$this lies off the screen at $x,$y" }
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        val event = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0)
        root.dispatchTouchEvent(event)
        event.recycle()
    }
    looper.idle()
}

/** Drags a finger down from the top of this view by [dp] and lets go, in small steps, as one pulls a list to refresh it. */
fun View.pull(dp: Int = 200) {
    val looper = shadowOf(Looper.getMainLooper())
    looper.idle()
    val at = IntArray(2).also { getLocationInWindow(it) }
    val x = at[0] + width / 2f
    val top = at[1] + 10f
    val step = dp * resources.displayMetrics.density / 20
    val time = SystemClock.uptimeMillis()
    for (i in 0..21) {
        val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 21 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
        val event = MotionEvent.obtain(time, time + i * 16L, action, x, top + step * minOf(i, 20), 0)
        rootView.dispatchTouchEvent(event)
        event.recycle()
        looper.idle()
    }
}

/** Lays the list out on a large screen and returns its rows, so a test can read them. */
fun RecyclerView.rows(): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    return (0 until adapter!!.itemCount).mapNotNull { findViewHolderForAdapterPosition(it)?.itemView }
        .also { requestLayout() } // the next layout pass puts the list back on the screen, so a tap lands as on a device
}

/** Opens the home screen and, once its tabs are set up (after the profile check), the tab [item] of its bottom bar. */
inline fun <reified T : Fragment> homeTab(item: Int): T {
    val home = AppHost.start(Intent(AppHost.app, HomeActivity::class.java)).get() as HomeActivity
    val bar = home.findViewById<BottomNavigationView>(R.id.nav_view)
    runUntil {
        bar.selectedItemId = item
        home.supportFragmentManager.fragments.any { it is T && it.isVisible }
    }
    return home.supportFragmentManager.fragments.filterIsInstance<T>().single()
}
