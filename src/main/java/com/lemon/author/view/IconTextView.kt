/*
 * Reads the four relative compound drawables and one shared width and height from XML, then sets
 * each drawable's bounds. It installs the drawables itself, so every side uses the same box.
 */
package com.lemon.author.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lemon.author.R

/**
 * A TextView whose compound drawables are drawn at drawableWidth x drawableHeight.
 */
class IconTextView constructor(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatTextView(context, attrs) {

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconTextView)
        val width = typedArray.getDimensionPixelSize(R.styleable.IconTextView_IconTextView_drawableWidth, 0)
        val height = typedArray.getDimensionPixelSize(R.styleable.IconTextView_IconTextView_drawableHeight, 0)
        val start = typedArray.getDrawable(R.styleable.IconTextView_android_drawableStart)
        val top = typedArray.getDrawable(R.styleable.IconTextView_android_drawableTop)
        val end = typedArray.getDrawable(R.styleable.IconTextView_android_drawableEnd)
        val bottom = typedArray.getDrawable(R.styleable.IconTextView_android_drawableBottom)
        typedArray.recycle()
        // A size of 0 (attribute not set) keeps the drawable's own size on that side.
        for (drawable in listOf(start, top, end, bottom)) {
            // Example: drawableWidth 24px with no height on a 48x48 icon gives bounds of 24x48.
            // Setting only one side does not keep the aspect ratio.
            drawable?.setBounds(
                0, 0,
                if (width > 0) width else drawable.intrinsicWidth,
                if (height > 0) height else drawable.intrinsicHeight
            )
        }
        // The plain relative setter keeps the bounds set above. The WithIntrinsicBounds variant
        // would reset them. Start and end follow the layout direction.
        setCompoundDrawablesRelative(start, top, end, bottom)
    }
}
