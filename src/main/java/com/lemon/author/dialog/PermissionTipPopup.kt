/*
 * Popup that shows a permission tip message from an inflated layout. On construction it becomes
 * focusable and closes on outside touches. It gets a transparent background, and its content is
 * measured so its size is known before it is shown.
 */
package com.lemon.author.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.PopupWindow
import com.blankj.utilcode.util.ScreenUtils
import com.lemon.author.R
import com.lemon.author.databinding.PopPermissionTipBinding

class PermissionTipPopup(val activity: Activity) : PopupWindow(activity) {
    val binding = PopPermissionTipBinding.bind(
        activity.layoutInflater.inflate(
            R.layout.pop_permission_tip,
            null,
            false
        )
    )
    /**
     * Setting the tip writes it straight into the message view. The measured size is not refreshed
     * until measureContent runs again.
     */
    var tip: String = ""
        set(value) {
            field = value
            binding.tvMessage.text = value
        }

    init {
        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        measureContent()
    }

    fun measureContent() {
        // UNSPECIFIED mode lets the content take its natural size instead of being bounded by the
        // screen.
        val width = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.UNSPECIFIED);
        val height = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight(), View.MeasureSpec.UNSPECIFIED);
        contentView.measure(width, height)
    }
}
