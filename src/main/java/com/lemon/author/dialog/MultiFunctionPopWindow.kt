/*
 * A popup menu of four account actions that reports the tapped row's index, together with the
 * current account, through onItemSelected and then closes. The content is measured once in init,
 * so showAsDropDown can read its size before layout. It uses that size to keep the popup on screen
 * and to center it under the anchor when asked.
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
import com.lemon.author.databinding.PopMultiFunctionBinding
import com.lemon.author.http.response.Account

class MultiFunctionPopWindow(val activity: Activity) : PopupWindow(activity) {

    var onItemSelected: ((index: Int, account: Account) -> Unit)? = null
    /**
     * Set this before showing. While it is null, tapping a row closes the popup without calling
     * onItemSelected.
     */
    var account: Account? = null
    val binding: PopMultiFunctionBinding = PopMultiFunctionBinding.inflate(LayoutInflater.from(activity))

    init {
        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val w = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.UNSPECIFIED)
        val h = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight(), View.MeasureSpec.UNSPECIFIED)
        // UNSPECIFIED mode ignores the screen size, so the content is measured at its natural
        // size.
        contentView.measure(w, h)

        val rows = arrayOf(binding.rowCopy, binding.rowDetail, binding.rowEdit, binding.rowDelete)
        for (row in rows) {
            row.setOnClickListener { onRowClick(it) }
        }
    }

    private fun onRowClick(view: View) {
        // Rows map to indexes as copy 0, detail 1, edit 2 and delete 3; the else branch also
        // yields 0.
        val index = when (view) {
            binding.rowCopy -> 0
            binding.rowDetail -> 1
            binding.rowEdit -> 2
            binding.rowDelete -> 3
            else -> 0
        }
        account?.let { onItemSelected?.invoke(index, it) }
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
        // Example: getAppScreenHeight() 2000 and popup height 400 give h 1600; anchor bottom 1610 with yoff 10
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
