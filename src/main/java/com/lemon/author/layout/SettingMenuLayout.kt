/*
 * Builds one row of a settings menu, either an info row with title, description and optional
 * arrow, or a toggle row with a check icon. The init block reads the row's XML attributes, fills
 * the lazily inflated binding, picks which views are shown from the type value, and rounds the
 * background corners for rows flagged as top or bottom of a group. Taps on the check icon flip its
 * selected state and report the new state through onCheckListener, as does setCheck.
 */
package com.lemon.author.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import android.view.LayoutInflater
import com.blankj.utilcode.util.ConvertUtils
import com.lemon.author.R
import com.lemon.author.databinding.LayoutSettingMenuBinding

class SettingMenuLayout constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    /**
     * Inflates the layout and attaches it to this view on first access; init touches it, so
     * inflation happens during construction.
     */
    val binding: LayoutSettingMenuBinding by lazy { LayoutSettingMenuBinding.inflate(LayoutInflater.from(context), this, true) }

    /**
     * 16dp converted to pixels for the current screen density.
     */
    private val radius by lazy { ConvertUtils.dp2px(16f) }
    private var isTop: Boolean = false
    private var isBottom: Boolean = false

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SettingMenuLayout).run {
            val title = getString(R.styleable.SettingMenuLayout_SettingMenuLayout_title)
            val desc = getString(R.styleable.SettingMenuLayout_SettingMenuLayout_desc)
            val iconResId = getResourceId(R.styleable.SettingMenuLayout_SettingMenuLayout_icon, -1)
            isTop = getBoolean(R.styleable.SettingMenuLayout_SettingMenuLayout_isTop, false)
            isBottom = getBoolean(R.styleable.SettingMenuLayout_SettingMenuLayout_isBottom, false)
            val type = getInteger(R.styleable.SettingMenuLayout_SettingMenuLayout_type, 1)
            val showArrow = getBoolean(R.styleable.SettingMenuLayout_SettingMenuLayout_showArrow, true)
            recycle()
            binding.layoutTvTitle.text = title
            binding.layoutTvDesc.text = desc
            if (iconResId != -1) {
                binding.layoutIvIcon.setImageResource(iconResId)
            } else {
                binding.layoutIvIcon.isVisible = false
            }
            // Type 1 shows the description and arrow, and type 2 shows only the check icon; any
            // other value hides all three.
            binding.layoutTvDesc.isVisible = type == 1
            binding.layoutIvArrow.isVisible = type == 1 && showArrow
            binding.layoutIvCheck.isVisible = type == 2
        }
        updateCorners(isTop, isBottom)
        binding.layoutIvCheck.setOnClickListener {
            it.isSelected = !it.isSelected
            onCheckListener?.invoke(it.isSelected)
        }
    }

    /**
     * Defaults fall back to the XML flags, but passed values are not stored, so a later
     * no-argument call uses the XML flags again.
     */
    fun updateCorners(isTop: Boolean = this.isTop, isBottom: Boolean = this.isBottom) {
        val topRadius = if (isTop) radius else 0
        val bottomRadius = if (isBottom) radius else 0
        // With both flags false nothing is applied and the background keeps its current radii; for
        // example isTop=true, isBottom=false passes (radius, 0, radius, 0).
        if (isTop || isBottom) binding.layoutIvBg.setCornerRadii(
            topRadius,
            bottomRadius,
            topRadius,
            bottomRadius
        )
    }

    fun setTitle(title: String) {
        binding.layoutTvTitle.text = title
    }

    fun setIcon(resId: Int) {
        binding.layoutIvIcon.setImageResource(resId)
    }

    fun setDesc(text: String) {
        binding.layoutTvDesc.text = text
    }

    /**
     * Notifies the listener even when the state is set from code, not only on tap.
     */
    fun setCheck(check: Boolean) {
        binding.layoutIvCheck.isSelected = check
        onCheckListener?.invoke(check)
    }

    /**
     * Fades content to 30% when disabled; the check icon keeps full alpha.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        val alpha = if (enabled) 1f else 0.3f
        binding.layoutIvIcon.alpha = alpha
        binding.layoutTvTitle.alpha = alpha
        binding.layoutTvDesc.alpha = alpha
        binding.layoutIvArrow.alpha = alpha
    }

    /**
     * Initialized after the init block in declaration order, so a listener must be assigned after
     * construction.
     */
    var onCheckListener: ((Boolean) -> Unit)? = null

}
