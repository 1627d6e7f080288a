package com.landavan.lib_base.util

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * A text whose parts are styled and made clickable in a chain: first(part) selects the first
 * occurrence of part, and the calls after it (onClick, textColor, normal) apply to that
 * selection.
 */
class OnClickSpannableString(private val context: Context, text: CharSequence) : SpannableString(text) {

    private var start = 0
    private var end = 0

    /**
     * Selects the first occurrence of target; when it does not occur, nothing is selected and
     * the following calls change nothing.
     */
    fun first(target: String): OnClickSpannableString {
        val index = toString().indexOf(target)
        start = if (index < 0) 0 else index
        end = if (index < 0) 0 else index + target.length
        return this
    }

    /**
     * Makes the selection clickable inside textView (underlined when underline is true). The
     * selection keeps its own colour.
     */
    fun onClick(textView: TextView, underline: Boolean, listener: (View) -> Unit): OnClickSpannableString {
        if (end > start) {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener(widget)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = underline
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.highlightColor = Color.TRANSPARENT
        }
        return this
    }

    fun textColor(@ColorRes colorRes: Int): OnClickSpannableString {
        if (end > start) {
            setSpan(ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return this
    }

    /**
     * Sets the selection in the normal (not bold or italic) style.
     */
    fun normal(): OnClickSpannableString {
        if (end > start) {
            setSpan(StyleSpan(Typeface.NORMAL), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return this
    }
}
