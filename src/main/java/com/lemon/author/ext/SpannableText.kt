/*
 * Provides TextView helpers that return the same view so calls can be chained: a save, highlight
 * and restore cycle built on a shared cache of text copies, a clickable-span setter, and an
 * end-drawable setter. highlightText edits only the cached copy, so the order is saveText, then
 * highlightText, then restoreText, which shows the colored copy and removes it from the cache. The
 * cache holds each TextView strongly until restoreText removes its entry.
 */
package com.lemon.author.ext

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * 保存spannable文本
 */
@JvmField
val spannableCache: MutableMap<TextView, SpannableStringBuilder> = LinkedHashMap()

//恢复
fun TextView.restoreText(): TextView{
    // With no saved copy the lookup yields null and the view's text is cleared.
    this.text = spannableCache[this]
    spannableCache.remove(this)
    return this
}
//保存备份
fun TextView.saveText(): TextView{
    // A copy of the current text with its spans, so later highlights leave the shown text alone.
    spannableCache[this] = SpannableStringBuilder(this.text)
    return this
}

fun TextView.highlightText(text: String,@ColorInt highlightTextColor:Int): TextView{
    // The span goes on the saved copy, not the shown text, and nothing happens unless saveText ran
    // first or when the text is absent. Only the first match is marked.
    spannableCache[this]?.takeIf { this.text.contains(text) }?.let {
        val colorSpan = ForegroundColorSpan(highlightTextColor)
        // For example, with the shown text "abc key" and text "key", the span covers 4 to 7 on the
        // copy.
        it.setSpan(
            colorSpan ,
            this.text.indexOf(text),
            this.text.indexOf(text)+text.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
    }
    return this
}

/**
 * 可点击的文字
 */
fun TextView.setClickableText(
    clickText:String,
    @ColorInt clickTextColor:Int,
    clickTextUnderline:Boolean = true,
    click:()->Unit
):TextView{
    // If clickText is not in the text, indexOf gives -1, setSpan throws, and the catch returns the
    // view with its text unchanged.
    return try {
        val clickableSpan = object : ClickableSpan() {

            // Replaces the default link styling with the given color and underline choice.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = clickTextUnderline
                ds.color = clickTextColor
            }

            override fun onClick(widget: View) {
                click()
            }
        }
        val text = this.text
        // An existing SpannableString is reused so its spans stay; other text, including a
        // SpannableStringBuilder, is wrapped in a new SpannableString. For "Read the terms" with
        // clickText "terms", the span covers 9 to 14.
        val spans = if (text is SpannableString) text else SpannableString(this.text)
        spans.setSpan(
            clickableSpan,
            spans.indexOf(clickText),
            spans.indexOf(clickText)+clickText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A transparent highlight hides the tap color, and LinkMovementMethod is what routes
        // touches to the ClickableSpan.
        highlightColor = Color.TRANSPARENT
        movementMethod = LinkMovementMethod.getInstance()
        this.text = spans
        this
    }catch (e:Throwable){
        this
    }
}

fun TextView.setEndDrawableRes(@DrawableRes res: Int):TextView{
    val drawable = resources.getDrawable(res)
    return setEndDrawable(drawable)
}

fun TextView.setEndDrawable(drawable:Drawable?):TextView{
    // Relative slots are start, top, end and bottom, so the end slot follows layout direction; a
    // null drawable clears it, and intrinsic bounds size the new one.
    val compoundDrawables = this.compoundDrawablesRelative
    // Slots 0, 1 and 3 are kept, and only slot 2 (end) is replaced.
    this.setCompoundDrawablesRelativeWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], drawable, compoundDrawables[3])
    return this
}
