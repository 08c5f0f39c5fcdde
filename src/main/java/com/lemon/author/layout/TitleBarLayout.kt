/*
 * Renders a screen title bar with a centered title, optional left and right text, and optional
 * left and right icons, all configured from XML attributes when the view is constructed. Title and
 * both side texts share one color. At runtime the view pads itself down by the status bar height
 * so its content sits below the status bar. Callers can replace the title and get the left text,
 * left icon and right text views to configure them further.
 */
package com.lemon.author.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.view.LayoutInflater
import com.blankj.utilcode.util.BarUtils
import com.lemon.author.R
import com.lemon.author.databinding.LayoutTitleBarBinding

class TitleBarLayout constructor(
    context: Context, attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    /**
     * Inflated and attached to this view on first use, which is the init block.
     */
    private val binding: LayoutTitleBarBinding by lazy { LayoutTitleBarBinding.inflate(LayoutInflater.from(context), this, true) }

    init {
        // Load attributes
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBarLayout)
        val title = typedArray.getString(R.styleable.TitleBarLayout_TitleBarLayout_title)
        val leftText = typedArray.getString(R.styleable.TitleBarLayout_TitleBarLayout_leftText)
        val leftIcon = typedArray.getResourceId(R.styleable.TitleBarLayout_TitleBarLayout_leftIcon, -1)
        val rightText = typedArray.getString(R.styleable.TitleBarLayout_TitleBarLayout_rightText)
        val rightIcon = typedArray.getResourceId(R.styleable.TitleBarLayout_TitleBarLayout_rightIcon, -1)
        // Falls back to the app's main text color when the attribute is absent.
        val titleColor = typedArray.getColor(R.styleable.TitleBarLayout_TitleBarLayout_titleColor, context.getColor(R.color.textColorMain))
        typedArray.recycle()

        // Assign attributes to views
        binding.run {
            layoutTvTitle.text = title
            layoutTvLeftText.text = leftText
            layoutTvRightText.text = rightText

            layoutTvTitle.setTextColor(titleColor)
            layoutTvLeftText.setTextColor(titleColor)
            layoutTvRightText.setTextColor(titleColor)

            // -1 is the default from getResourceId and means no icon was set, so the icon view is
            // removed from layout.
            if (leftIcon != -1) {
                layoutIvLeftIcon.visibility = View.VISIBLE
                layoutIvLeftIcon.setImageResource(leftIcon)
            } else {
                layoutIvLeftIcon.visibility = View.GONE
            }
            if (rightIcon != -1) {
                layoutIvRightIcon.visibility = View.VISIBLE
                layoutIvRightIcon.setImageResource(rightIcon)
            } else {
                layoutIvRightIcon.visibility = View.GONE
            }
        }
        // The top padding from BarUtils.getStatusBarHeight() is applied at runtime only; the layout editor preview
        // keeps zero padding.
        if (!isInEditMode) {
            // Replaces any padding set in XML, so left, right and bottom padding end up as zero.
            setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        }
    }

    fun setTitle(title: String) {
        binding.layoutTvTitle.text = title
    }

    fun getLeftTextView(): TextView = binding.layoutTvLeftText
    /**
     * Returns the left icon view, typed only as View.
     */
    fun getLeftView(): View = binding.layoutIvLeftIcon
    fun getRightTextView(): TextView = binding.layoutTvRightText
}
