/*
 * A popup menu with three rows that reports the tapped row's index through onItemSelected and then
 * closes. The content is measured once in init, so showAsDropDown can read its size before the
 * window is laid out. It uses that size to keep the popup on screen and to center it under the
 * anchor when asked.
 */
package com.lemon.author.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.blankj.utilcode.util.ScreenUtils
import com.lemon.author.databinding.PopMultiAddBinding

class MultiAddPopWindow(val activity: Activity) : PopupWindow(activity) {

    var onItemSelected: ((index: Int) -> Unit)? = null
    val binding: PopMultiAddBinding = PopMultiAddBinding.inflate(LayoutInflater.from(activity))

    init {
        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // UNSPECIFIED mode ignores the screen size, so the content is measured at its natural
        // size.
        val w = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.UNSPECIFIED)
        val h = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight(), View.MeasureSpec.UNSPECIFIED)
        contentView.measure(w, h)

        val rows = arrayOf(binding.rowCopy, binding.rowDetail, binding.rowEdit)
        for (row in rows) {
            row.setOnClickListener { onRowClick(it) }
        }
    }

    private fun onRowClick(view: View) {
        // Rows map to indexes as copy 0, detail 1 and edit 2; the else branch also yields 0.
        val index = when (view) {
            binding.rowCopy -> 0
            binding.rowDetail -> 1
            binding.rowEdit -> 2
            else -> 0
        }
        // The callback runs before the popup closes, and the popup closes even when no listener is
        // set.
        onItemSelected?.invoke(index)
        dismiss()
    }

    override fun dismiss() {
        super.dismiss()
        setBackgroundAlpha(1f)
    }

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int, gravity: Int) {
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        // y is where the popup's top would land in window coordinates: just below the anchor, plus
        // yoff.
        val y = location[1] + anchor.measuredHeight + yoff
        // Example: getAppScreenHeight() 2000 and popup height 400 give h 1600; anchor bottom 1600 with yoff 20
        // gives y 1620, so offsetY is -20.
        val h = ScreenUtils.getAppScreenHeight() - binding.root.measuredHeight
        // Shift the popup up when it would run past the bottom of the screen
        val offsetY = if (y > h) h - y else yoff
        // Centering example: an anchor measured 300 wide and a popup 200 wide give an x offset of
        // 150 - 100 + xoff, that is 50 + xoff.
        if (gravity == Gravity.CENTER_HORIZONTAL) {
            super.showAsDropDown(anchor, anchor.measuredWidth / 2 - binding.root.measuredWidth / 2 + xoff, offsetY, gravity)
        } else {
            super.showAsDropDown(anchor, xoff, offsetY, gravity)
        }
        setBackgroundAlpha(0.6f)
    }


    fun setBackgroundAlpha(alpha: Float) {
    }

    fun toMeasureSpec(dimension: Int): Int {
        val mode = if (dimension == ViewGroup.LayoutParams.WRAP_CONTENT) View.MeasureSpec.UNSPECIFIED else View.MeasureSpec.EXACTLY
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(dimension), mode)
    }
}
