package com.landavan.juhuang.host

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.landavan.juhuang.R
import com.landavan.juhuang.ui.activity.HomeActivity

/** The first view in this tree (itself included) that [match] accepts. */
fun View.find(match: (View) -> Boolean): View? =
    if (match(this)) this else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(match) } }

/** The shown TextView whose text is [text]. */
fun View.withText(text: String): View = find { it is TextView && it.isShown && it.text.toString() == text }!!

/** The text of the TextView [id] below this view. */
fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

/** Lays the list out on a large screen and returns its rows, so a test can read and tap them. */
fun RecyclerView.rows(): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    return (0 until adapter!!.itemCount).mapNotNull { findViewHolderForAdapterPosition(it)?.itemView }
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
