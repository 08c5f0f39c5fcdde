/*
 * Draws a full background circle and, over it, an arc whose length follows progress against max,
 * recoloured while warning is set. Each setter stores its value and calls invalidate, so onDraw
 * repaints from the fields. Colours, stroke width, max and progress start from XML attributes,
 * with resource colours and 4dp as fallbacks.
 */
package com.lemon.author.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.lemon.author.R

/**
 * Draws the countdown ring the way SystemIconManager.renderProgressIcon draws the widget's ring.
 */
class RingView constructor(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs) {

    /**
     * One Paint serves both passes, so onDraw sets the width, cap and colour again before each
     * draw.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val oval = RectF()
    private var ringColor = 0
    private var progressColor = 0
    private var alarmColor = 0
    private var strokeWidth = 0f
    private var max = 30
    private var progress = 0
    private var warning = false

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RingView)
        ringColor = typedArray.getColor(R.styleable.RingView_RingView_ringColor, context.getColor(R.color.textColor4))
        progressColor = typedArray.getColor(R.styleable.RingView_RingView_progressColor, context.getColor(R.color.mainColor))
        alarmColor = typedArray.getColor(R.styleable.RingView_RingView_alarmColor, context.getColor(R.color.alarmColor))
        // SizeUtils.dp2px(4f) converts the 4dp default into pixels, used when no strokeWidth
        // attribute is set.
        strokeWidth = typedArray.getDimension(R.styleable.RingView_RingView_strokeWidth, SizeUtils.dp2px(4f).toFloat())
        // max and progress fall back to their field initialisers, 30 and 0.
        max = typedArray.getInteger(R.styleable.RingView_RingView_max, max)
        progress = typedArray.getInteger(R.styleable.RingView_RingView_progress, progress)
        typedArray.recycle()
    }

    fun setWarning(warning: Boolean) {
        this.warning = warning
        invalidate()
    }

    fun setMax(max: Int) {
        this.max = max
        invalidate()
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The oval is inset by half the stroke width so the stroke is not clipped at the view edge.
        oval.set(strokeWidth / 2, strokeWidth / 2, width - strokeWidth / 2, height - strokeWidth / 2)
        paint.strokeWidth = strokeWidth
        paint.strokeCap = Paint.Cap.BUTT
        paint.color = ringColor
        canvas.drawOval(oval, paint)

        paint.color = if (warning) alarmColor else progressColor
        // The round cap reaches half a stroke width past each end of the arc. Example: progress 10
        // of max 30 sweeps 360*10/30 = 120 degrees, computed in Float because 360f comes first.
        paint.strokeCap = Paint.Cap.ROUND
        // Starts at the bottom (90°) and runs clockwise; the sweep is progress / max of the circle.
        canvas.drawArc(oval, 90f, 360f * progress / max, false, paint)
    }
}
