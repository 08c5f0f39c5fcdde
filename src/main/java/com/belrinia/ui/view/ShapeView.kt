/*
 * A View whose background is one GradientDrawable, set up from XML styled attributes when it is
 * built and changeable later through setters. Every constructor calls initAttributes. It reads the
 * radii, colors, angle and stroke, installs the drawable as the background, then applies corners,
 * stroke, and either a solid fill or a gradient. Each setter stores its value in the matching
 * field and then pushes it to the shared drawable, so the fields track what the drawable shows.
 * Measuring keeps the parent's size only in EXACTLY mode and reports zero otherwise.
 */
package com.belrinia.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.GradientDrawable.Orientation.*
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.annotation.RequiresApi
import com.belrinia.ui.R

/**
 * 渐变背景view，正方形+圆角
 */
open class ShapeView : View {
    var mLTRadius: Int = 0
    var mRTRadius: Int = 0
    var mLBRadius: Int = 0
    var mStrokeWidth: Int = 0
    var mFillColor = 0
    var mGradientStartColor: Int = 0
    var mGradientEndColor: Int = 0
    var mRBRadius: Int = 0
    var mStrokeColor: Int = 0
    var mGradientAngle = 0
    var mGradientCenterColor: Int? = null
    var mRadius = 0
    /**
     * One drawable instance is created on first access and reused afterwards. Every setter changes
     * this same object, so updates appear on the existing background without assigning it again.
     */
    val mDrawable: GradientDrawable by lazy {
        GradientDrawable()
    }

    constructor(context: Context): super(context){
        initAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs){
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(
        context,
        attrs,
        defStyleAttr
    ){
        initAttributes(context, attrs)
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ){
        initAttributes(context, attrs)
    }

    /**
     * The defaults let a caller change only one part and keep the other stored value; for example
     * setStroke(color = Color.RED) keeps the current mStrokeWidth.
     */
    fun setStroke(width: Int = mStrokeWidth, color: Int = mStrokeColor) {
        this.mStrokeWidth = width
        this.mStrokeColor = color
        mDrawable.setStroke(mStrokeWidth, mStrokeColor)
    }

    fun setGradientColor(startColor: Int, centerColor: Int? = null, endColor: Int) {
        mGradientStartColor = startColor
        mGradientCenterColor = centerColor
        mGradientEndColor = endColor

        // No center color gives a two-stop gradient; any color, white included, gives three.
        if (centerColor == null) {
            mDrawable.colors = intArrayOf(mGradientStartColor, mGradientEndColor)
        } else {
            mDrawable.colors = intArrayOf(mGradientStartColor, centerColor, mGradientEndColor)
        }
    }

    fun initAttributes(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ShapeView)

        // 获取边角大小 radius作为默认值 left_top等四个属性设置时优先使用
        mRadius = array.getDimensionPixelSize(R.styleable.ShapeView_ShapeView_radius, 0)

        // Each corner attribute falls back to mRadius. For example, radius=8dp with
        // leftTopRadius=0dp gives a square top-left corner and 8dp on the other three.
        mLTRadius = array.getDimensionPixelSize(R.styleable.ShapeView_ShapeView_leftTopRadius, mRadius)
        mLBRadius = array.getDimensionPixelSize(R.styleable.ShapeView_ShapeView_leftBottomRadius, mRadius)
        mRTRadius = array.getDimensionPixelSize(R.styleable.ShapeView_ShapeView_rightTopRadius, mRadius)
        mRBRadius = array.getDimensionPixelSize(R.styleable.ShapeView_ShapeView_rightBottomRadius, mRadius)

        // 获取填充色
        mFillColor = array.getColor(R.styleable.ShapeView_ShapeView_fillColor, Color.TRANSPARENT)

        // 获取渐变起始色 中间色 结束色
        mGradientStartColor = array.getColor(R.styleable.ShapeView_ShapeView_gradientStartColor, Color.TRANSPARENT)
        // Without the attribute this is null, and setGradientColor uses only the start and end stops.
        mGradientCenterColor = if (array.hasValue(R.styleable.ShapeView_ShapeView_gradientCenterColor)) {
            // The default 0 is never returned here, because hasValue has already confirmed the
            // attribute exists.
            array.getColor(R.styleable.ShapeView_ShapeView_gradientCenterColor, 0)
        } else null
        mGradientEndColor = array.getColor(R.styleable.ShapeView_ShapeView_gradientEndColor, Color.TRANSPARENT)

        // 获取渐变角度
        mGradientAngle = array.getInt(R.styleable.ShapeView_ShapeView_gradientAngle, 270)

        //获取描边宽度
        mStrokeWidth = array.getDimensionPixelSize(R.styleable.ShapeView_ShapeView_strokeWidth, 0)

        // 获取描边色
        mStrokeColor = array.getColor(R.styleable.ShapeView_ShapeView_strokeColor, Color.TRANSPARENT)

        // 主动执行一次recycle
        array.recycle()

        // The view keeps this same instance, so the configuration below still shows even though it
        // runs after this assignment.
        background = mDrawable

        setCornerRadii(mLTRadius, mLBRadius, mRTRadius, mRBRadius)

        setStroke(mStrokeWidth, mStrokeColor)
        // 如果渐变起始色和结束色都为0 则设置固定填充色
        if (mGradientStartColor == 0 && mGradientEndColor == 0) {
            setFillColor(mFillColor)
        } else {
            setGradientColor(mGradientStartColor, mGradientCenterColor, mGradientEndColor)
            setGradientAngle(mGradientAngle)
        }
    }

    /**
     * 设置左上 左下 右上 右下方向的边角弧度
     */
    fun setCornerRadii(ltRadius: Int, lbRadius: Int, rtRadius: Int, rbRadius: Int) {
        mLTRadius = ltRadius
        mLBRadius = lbRadius
        mRTRadius = rtRadius
        mRBRadius = rbRadius
        // GradientDrawable takes eight values, an x and y radius per corner, ordered top-left,
        // top-right, bottom-right, bottom-left. This order differs from the parameter order lt,
        // lb, rt, rb.
        mDrawable.cornerRadii =
            floatArrayOf(
                ltRadius.toFloat(),
                ltRadius.toFloat(),  // top left
                rtRadius.toFloat(),
                rtRadius.toFloat(),  // top right
                rbRadius.toFloat(),
                rbRadius.toFloat(),  // bottom right
                lbRadius.toFloat(),
                lbRadius.toFloat() // bottom left
            )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val pW = MeasureSpec.getSize(widthMeasureSpec)
        val pH = MeasureSpec.getSize(heightMeasureSpec)
        var width = pW
        var height = pH
        // AT_MOST and UNSPECIFIED both give 0. For example, a wrap_content width with AT_MOST 500
        // measures as 0 wide, so the view only gets a size from exact dimensions.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            width = 0
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = 0
        }
        setMeasuredDimension(width, height)
    }

    /**
     * The field is stored first so that later reads of mFillColor match the drawable's solid
     * color.
     */
    fun setFillColor(fillColor: Int) {
        this.mFillColor = fillColor
        mDrawable.setColor(this.mFillColor)
    }

    /**
     * 设置渐变色角度
     *
     * 枚举类此处只用到了GradientDrawable.Orientation的TOP_BOTTOM BL_TR LEFT_RIGHT TL_BR TR_BL RIGHT_LEFT BR_TL BOTTOM_TOP八个角度
     *
     * @param angle 角度数值
     */
    fun setGradientAngle(angle: Int) {
        this.mGradientAngle = angle
        // The remainder keeps its sign. 405 gives 45, which selects BL_TR, while -90 gives -90 and
        // matches no branch. Any angle that matches no branch, such as 30, leaves the orientation
        // unchanged, although mGradientAngle still records it.
        when (angle % 360) {
            270 -> mDrawable.orientation = TOP_BOTTOM

            45 -> mDrawable.orientation = BL_TR

            0 -> mDrawable.orientation = LEFT_RIGHT

            315 -> mDrawable.orientation = TL_BR

            225 -> mDrawable.orientation = TR_BL

            180 -> mDrawable.orientation = RIGHT_LEFT

            135 -> mDrawable.orientation = BR_TL

            90 -> mDrawable.orientation = BOTTOM_TOP
        }
    }

    /**
     * 统一设置四个角的边角弧度
     */
    fun setRadius(radius: Int) {
        // mRadius is updated here, but only initAttributes reads it as the default for each
        // corner.
        this.mRadius = radius
        setCornerRadii(radius, radius, radius, radius)
    }
}
