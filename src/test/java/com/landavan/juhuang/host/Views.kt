package com.landavan.juhuang.host

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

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

/** Lets the app run (AppHost.run) until [done] holds or [millis] of app time have passed; the server answers in real time. */
fun waitFor(millis: Long = 20_000, done: () -> Boolean) {
    var left = millis
    while (!done() && left > 0) {
        AppHost.run(100)
        left -= 100
    }
}
