/*
 * An edit text that paints its own background with one GradientDrawable, whose corner radii,
 * stroke and solid or gradient color come from XML attributes and can be changed later through
 * setters. Each constructor calls initAttributes, which copies the attributes into the public
 * fields, installs the drawable as the background, then applies radii, stroke and either a
 * gradient or a fill. Each setter writes its field and pushes the value straight into that same
 * drawable, so the fields hold what was last applied.
 */
package com.belrinia.ui.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import com.belrinia.ui.R

class ShapeEditView : AppCompatEditText {
    /**
     * Only seeds the per-corner defaults in initAttributes and is written by setRadius; drawing
     * always uses the four corner fields.
     */
    var mRadius = 0
    var mLTRadius = 0
    var mLBRadius = 0
    var mRTRadius = 0
    var mRBRadius = 0
    var mFillColor = 0
    var mGradientStartColor = 0
    var mGradientCenterColor: Int? = null
    var mGradientEndColor = 0
    var mGradientAngle = 0
    var mStrokeWidth = 0
    var mStrokeColor = 0
    /**
     * Created on first use, which is the background assignment in initAttributes; every setter
     * changes this one instance.
     */
    val mDrawable: GradientDrawable by lazy { GradientDrawable() }

    constructor(context: Context):super(context){
        initAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttributes(context, attrs)
    }


    fun setCornerRadii(
        leftTopRadius: Int,
        leftBottomRadius: Int,
        rightTopRadius: Int,
        rightBottomRadius: Int
    ) {
        this.mLTRadius = leftTopRadius
        this.mLBRadius = leftBottomRadius
        this.mRTRadius = rightTopRadius
        this.mRBRadius = rightBottomRadius
        // GradientDrawable expects an x and y radius per corner, clockwise from top left, so each
        // value appears twice and the left-bottom radius comes last even though it is the second
        // parameter.
        val radii = floatArrayOf(
            leftTopRadius.toFloat(),
            leftTopRadius.toFloat(),
            rightTopRadius.toFloat(),
            rightTopRadius.toFloat(),
            rightBottomRadius.toFloat(),
            rightBottomRadius.toFloat(),
            leftBottomRadius.toFloat(),
            leftBottomRadius.toFloat()
        )
        mDrawable.cornerRadii = radii
    }


    /**
     * set Gradient color.
     *
     * @param startColor  startColor
     * @param centerColor centerColor
     * @param endColor    endColor
     */
    fun setGradientColors(startColor: Int, centerColor: Int? = null, endColor: Int) {
        mGradientStartColor = startColor
        mGradientCenterColor = centerColor
        mGradientEndColor = endColor
        // null marks "no center color", and then only two gradient stops are used.
        if (centerColor == null) {
            mDrawable.colors = intArrayOf(
                mGradientStartColor,
                mGradientEndColor
            )
        } else {
            mDrawable.colors = intArrayOf(
                mGradientStartColor,
                centerColor,
                mGradientEndColor
            )
        }

    }

    fun initAttributes(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ShapeEditView)
        // Acts as the fallback for every corner, so radius 8px with leftTopRadius 0 gives 0 at top
        // left and 8px at the other three.
        mRadius = ta.getDimensionPixelSize(R.styleable.ShapeEditView_ShapeEditView_radius, 0)
        mLTRadius = ta.getDimensionPixelSize(
            R.styleable.ShapeEditView_ShapeEditView_leftTopRadius,
            mRadius
        )
        mLBRadius = ta.getDimensionPixelSize(
            R.styleable.ShapeEditView_ShapeEditView_leftBottomRadius,
            mRadius
        )
        mRTRadius = ta.getDimensionPixelSize(
            R.styleable.ShapeEditView_ShapeEditView_rightTopRadius,
            mRadius
        )
        mRBRadius = ta.getDimensionPixelSize(
            R.styleable.ShapeEditView_ShapeEditView_rightBottomRadius,
            mRadius
        )

        mFillColor = ta.getColor(R.styleable.ShapeEditView_ShapeEditView_fillColor, 0)
        mGradientStartColor =
            ta.getColor(R.styleable.ShapeEditView_ShapeEditView_gradientStartColor, 0)
        // hasValue tells an unset center color apart from an explicit transparent one, which
        // getColor alone would both report as 0.
        mGradientCenterColor = if (ta.hasValue(R.styleable.ShapeEditView_ShapeEditView_gradientCenterColor)) {
            ta.getColor(R.styleable.ShapeEditView_ShapeEditView_gradientCenterColor, 0)
        } else null
        mGradientEndColor =
            ta.getColor(R.styleable.ShapeEditView_ShapeEditView_gradientEndColor, 0)
        // The default of 270 maps to TOP_BOTTOM in setGradientAngle.
        mGradientAngle = ta.getInt(R.styleable.ShapeEditView_ShapeEditView_gradientAngle, 270)
        mStrokeWidth =
            ta.getDimensionPixelSize(R.styleable.ShapeEditView_ShapeEditView_strokeWidth, 0)
        mStrokeColor = ta.getColor(R.styleable.ShapeEditView_ShapeEditView_strokeColor, 0)
        // Every value has already been copied into fields, so the array can be released before the
        // drawable is configured.
        ta.recycle()
        background = mDrawable
        setCornerRadii(mLTRadius, mLBRadius, mRTRadius, mRBRadius)
        setStroke(mStrokeWidth, mStrokeColor)
        // A gradient wins when either end color is non-zero, so a fill color given alongside it is
        // not applied; when both are 0, unset or fully transparent, the solid fill is used.
        if (mGradientStartColor != 0 || mGradientEndColor != 0) {
            setGradientColors(mGradientStartColor, mGradientCenterColor, mGradientEndColor)
            setGradientAngle(mGradientAngle)
        } else {
            setFillColor(mFillColor)
        }
    }

    /**
     * init the stroke
     *
     * @param width stroke width
     * @param color stroke color
     */
    fun setStroke(width: Int = mStrokeWidth, color: Int = mStrokeColor) {
        // The defaults re-apply the stored values, so calling setStroke() with no arguments pushes
        // the current fields to the drawable again.
        this@ShapeEditView.mStrokeWidth = width
        this@ShapeEditView.mStrokeColor = color
        mDrawable.setStroke(mStrokeWidth, mStrokeColor)
    }

    fun setFillColor(fillColor: Int) {
        this@ShapeEditView.mFillColor = fillColor
        // A solid color replaces any gradient colors set earlier on the drawable.
        mDrawable.setColor(fillColor)
    }

    /**
     * set Gradient angle
     *
     * @param angle the angle
     */
    fun setGradientAngle(angle: Int) {
        mGradientAngle = angle
        // Only results of 0 to 315 in steps of 45 change the orientation. An angle such as 30, or
        // -90 (which stays -90 after the modulo), is stored but leaves the previous orientation in
        // place.
        when (mGradientAngle % 360) {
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

    fun setRadius(radius: Int) {
        this@ShapeEditView.mRadius = radius
        // Goes through setCornerRadii, so all four per-corner fields are overwritten with this
        // value too.
        setCornerRadii(radius, radius, radius, radius)
    }


}
