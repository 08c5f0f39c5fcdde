/*
 * Builds a ring and a number label from an inflated layout and keeps the two in step. max and
 * progress go to the ring, progress is also printed as text, and warning recolours both. The
 * starting max (default 30) and progress (default 0) come from XML attributes.
 */
package com.lemon.author.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.view.LayoutInflater
import com.lemon.author.R
import com.lemon.author.databinding.LayoutProgressTextBinding

/**
 * A countdown ring with the seconds left written inside it.
 */
class ProgressTextLayout constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    /**
     * The binding is lazy and is first touched by the setters called in init; that first access
     * inflates the layout and attaches it to this frame.
     */
    private val binding: LayoutProgressTextBinding by lazy { LayoutProgressTextBinding.inflate(LayoutInflater.from(context), this, true) }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressTextLayout)
        val max = typedArray.getInteger(R.styleable.ProgressTextLayout_ProgressTextLayout_max, 30)
        val progress = typedArray.getInteger(R.styleable.ProgressTextLayout_ProgressTextLayout_progress, 0)
        typedArray.recycle()
        setMax(max)
        setProgress(progress)
    }

    fun setWarning(warning: Boolean) {
        binding.layoutRing.setWarning(warning)
        binding.layoutTv.setTextColor(context.getColor(if (warning) R.color.alarmColor else R.color.textColorMain))
    }

    fun setMax(max: Int) {
        binding.layoutRing.setMax(max)
    }

    /**
     * The label shows the raw progress value, so progress 12 against max 30 prints 12 while the
     * ring gets 12 and 30.
     */
    fun setProgress(progress: Int) {
        binding.layoutRing.setProgress(progress)
        binding.layoutTv.text = progress.toString()
    }
}
