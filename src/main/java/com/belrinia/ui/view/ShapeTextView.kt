/*
 * Shows text on a GradientDrawable background built from layout attributes: rounded corners, a
 * stroke, and either a solid fill or a gradient with two or three color stops. Every constructor
 * calls initAttributes. It reads the styled attributes into private fields, then writes them into
 * one shared drawable through updateCornerRadii, updateStroke, and either setFillColor or the
 * gradient pair. The public update and set methods write both the field and that drawable, so
 * calls made after construction replace the layout values on the same background.
 */
package com.belrinia.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView

import com.belrinia.ui.R

/**
 * 实现 shape_text_view 的控件
 */
open class ShapeTextView : AppCompatTextView {

    private var radius = 0
    private var rightBottomRadius = 0
    private var leftBottomRadius = 0
    private var rightTopRadius = 0
    private var leftTopRadius = 0
    private var strokeWidth = 0
    private var strokeColor = 0
    private var fillColor = 0
    private var gradientStartColor = 0
    private var gradientCenterColor: Int? = null
    private var gradientEndColor = 0
    private var gradientAngle = 0

    /**
     * Created on first access and then reused, so setting it as the background once is enough for
     * later changes to it to show on this view.
     */
    private val drawable: GradientDrawable by lazy { GradientDrawable() }

    constructor(context: Context) : super(context) {
        initAttributes(context, null)
    }

    /**
     * With a null AttributeSet, every value falls back to its default below, and gravity is left
     * unchanged.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
    }

    /**
     * 获取 Shape背景
     */
    val mDrawable: GradientDrawable get() = drawable

    var mLTRadius: Int
        get() = leftTopRadius
        set(value) {
            leftTopRadius = value
        }

    var mRTRadius: Int
        get() = rightTopRadius
        set(value) {
            rightTopRadius = value
        }

    var mLBRadius: Int
        get() = leftBottomRadius
        set(value) {
            leftBottomRadius = value
        }

    var mRBRadius: Int
        get() = rightBottomRadius
        set(value) {
            rightBottomRadius = value
        }

    var mRadius: Int
        get() = radius
        set(value) {
            radius = value
        }

    var mFillColor: Int
        get() = fillColor
        set(value) {
            fillColor = value
        }

    var mStrokeWidth: Int
        get() = strokeWidth
        set(value) {
            strokeWidth = value
        }

    var mStrokeColor: Int
        get() = strokeColor
        set(value) {
            strokeColor = value
        }

    var mGradientCenterColor: Int?
        get() = gradientCenterColor
        set(value) {
            gradientCenterColor = value
        }

    var mGradientStartColor: Int
        get() = gradientStartColor
        set(value) {
            gradientStartColor = value
        }

    var mGradientEndColor: Int
        get() = gradientEndColor
        set(value) {
            gradientEndColor = value
        }

    var mGradientAngle: Int
        get() = gradientAngle
        set(value) {
            gradientAngle = value
        }


    fun initAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextView)

        // Inside apply, this is the uniform radius, and it serves as the fallback for each corner.
        // For example, radius 8px with only leftTopRadius 2px gives corners of 2, 8, 8 and 8.
        radius = typedArray.getDimensionPixelSize(R.styleable.ShapeTextView_ShapeTextView_radius, 0).apply {
            leftTopRadius = typedArray.getDimensionPixelSize(R.styleable.ShapeTextView_ShapeTextView_leftTopRadius, this)
            leftBottomRadius = typedArray.getDimensionPixelSize(R.styleable.ShapeTextView_ShapeTextView_leftBottomRadius, this)
            rightTopRadius = typedArray.getDimensionPixelSize(R.styleable.ShapeTextView_ShapeTextView_rightTopRadius, this)
            rightBottomRadius = typedArray.getDimensionPixelSize(R.styleable.ShapeTextView_ShapeTextView_rightBottomRadius, this)
        }

        fillColor = typedArray.getColor(R.styleable.ShapeTextView_ShapeTextView_fillColor, 0)
        gradientStartColor = typedArray.getColor(R.styleable.ShapeTextView_ShapeTextView_gradientStartColor, 0)
        // Here null marks "no center color", which updateGradientColors checks for when choosing two
        // or three stops.
        gradientCenterColor = if (typedArray.hasValue(R.styleable.ShapeTextView_ShapeTextView_gradientCenterColor)) {
            typedArray.getColor(R.styleable.ShapeTextView_ShapeTextView_gradientCenterColor, 0)
        } else null
        gradientEndColor = typedArray.getColor(R.styleable.ShapeTextView_ShapeTextView_gradientEndColor, 0)
        // With no angle given, the default of 270 maps to TOP_BOTTOM in setGradientAngle.
        gradientAngle = typedArray.getInt(R.styleable.ShapeTextView_ShapeTextView_gradientAngle, 270)

        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.ShapeTextView_ShapeTextView_strokeWidth, 0)
        strokeColor = typedArray.getColor(R.styleable.ShapeTextView_ShapeTextView_strokeColor, 0)
        // All reads from typedArray happen above this line, because it must not be used after
        // recycle.
        typedArray.recycle()

        // 未在布局中指定 gravity 时默认居中
        if (attrs != null) {
            var hasGravity = false
            // Compares raw attribute names, so an attribute called gravity in any namespace counts
            // as set.
            for (i in 0 until attrs.attributeCount) {
                val attr = attrs.getAttributeName(i)
                if ("gravity" == attr) {
                    hasGravity = true
                    break
                }
            }
            if (!hasGravity) {
                gravity = Gravity.CENTER
            }
        }

        // The background is attached before the drawable is configured, which works because the
        // calls below change that same object.
        background = mDrawable
        updateCornerRadii(leftTopRadius, leftBottomRadius, rightTopRadius, rightBottomRadius)
        updateStroke(strokeWidth, strokeColor)

        // Both gradient ends default to 0, so a solid fill is used unless the layout gives a
        // nonzero start or end color. On the gradient path, fillColor is read but never applied.
        if (gradientStartColor == 0 && gradientEndColor == 0) {
            setFillColor(fillColor)
        } else {
            updateGradientColors(gradientStartColor, gradientCenterColor, gradientEndColor)
            setGradientAngle(gradientAngle)
        }
    }

    /**
     * 更新圆角
     */
    fun updateCornerRadii(leftTop: Int, leftBottom: Int, rightTop: Int, rightBottom: Int) {
        leftTopRadius = leftTop
        leftBottomRadius = leftBottom
        rightTopRadius = rightTop
        rightBottomRadius = rightBottom
        // GradientDrawable takes eight values, an x and a y radius for each corner, in the order
        // top-left, top-right, bottom-right, bottom-left. Giving the same value to x and y makes
        // each corner a circular arc. For example, (4, 0, 0, 4) rounds only the left side.
        mDrawable.cornerRadii = floatArrayOf(
            leftTopRadius.toFloat(), leftTopRadius.toFloat(),
            rightTopRadius.toFloat(), rightTopRadius.toFloat(),
            rightBottomRadius.toFloat(), rightBottomRadius.toFloat(),
            leftBottomRadius.toFloat(), leftBottomRadius.toFloat()
        )
    }

    /**
     * 更新边框
     */
    fun updateStroke(strokeWidth: Int = this.strokeWidth, strokeColor: Int = this.strokeColor) {
        this.strokeWidth = strokeWidth
        this.strokeColor = strokeColor
        // The width is in pixels, as read by getDimensionPixelSize. Calling with no arguments
        // reapplies the stored width and color.
        mDrawable.setStroke(strokeWidth, this.strokeColor)
    }

    /**
     * 更新渐变色，centerColor 为 null 时不使用中间色
     */
    fun updateGradientColors(startColor: Int, centerColor: Int? = null, endColor: Int) {
        gradientStartColor = startColor
        gradientCenterColor = centerColor
        gradientEndColor = endColor

        // No center color gives two stops, start and end; any color, white included, gives three.
        mDrawable.colors = if (centerColor == null) {
            intArrayOf(gradientStartColor, gradientEndColor)
        } else {
            intArrayOf(gradientStartColor, centerColor, gradientEndColor)
        }
    }

    /**
     * 设置背景色
     */
    fun setFillColor(color: Int) {
        fillColor = color
        // setColor gives the drawable a solid color, so it covers the whole background instead of
        // the gradient stops.
        return mDrawable.setColor(fillColor)
    }

    /**
     * 设置渐变色角度
     */
    fun setGradientAngle(gradientAngle: Int) {
        this.gradientAngle = gradientAngle
        // Only the eight multiples of 45 change the orientation; any other angle keeps the
        // previous one. For example, 450 % 360 = 90 gives BOTTOM_TOP, while 30 matches no branch.
        when (this.gradientAngle % 360) {
            0 -> mDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            45 -> mDrawable.orientation = GradientDrawable.Orientation.BL_TR
            90 -> mDrawable.orientation = GradientDrawable.Orientation.BOTTOM_TOP
            135 -> mDrawable.orientation = GradientDrawable.Orientation.BR_TL
            180 -> mDrawable.orientation = GradientDrawable.Orientation.RIGHT_LEFT
            225 -> mDrawable.orientation = GradientDrawable.Orientation.TR_BL
            270 -> mDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            315 -> mDrawable.orientation = GradientDrawable.Orientation.TL_BR
        }
    }

    /**
     * 设置统一圆角
     */
    fun setRadius(r: Int) {
        radius = r
        // Sets all four corners to r, replacing any per-corner radii set earlier.
        updateCornerRadii(radius, radius, radius, radius)
    }

}
