package com.lemon.author.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import android.view.LayoutInflater
import com.lemon.author.R
import com.lemon.author.databinding.LayoutDigitCodeBinding

/**
 * One cell per digit. Codes have 6 or 8 digits; the cells past the code's length are hidden.
 */
class DigitCodeLayout constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    private val binding: LayoutDigitCodeBinding by lazy { LayoutDigitCodeBinding.inflate(LayoutInflater.from(context), this, true) }

    private val cells by lazy {
        binding.run { listOf(tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8).map { it.root } }
    }

    /**
     * warn colours the cells as alarm; masked hides the digits behind the mask image.
     */
    fun setDigits(code: String, warn: Boolean, masked: Boolean) {
        cells.forEachIndexed { i, cell ->
            cell.text = code.getOrNull(i)?.toString() ?: ""
            cell.visibility = when {
                i >= code.length -> View.GONE
                masked -> View.INVISIBLE
                else -> View.VISIBLE
            }
            cell.setFillColor(context.getColor(if (warn) R.color.digitalBackgroundColorAlarm else R.color.digitalBackgroundColor))
            cell.setTextColor(context.getColor(if (warn) R.color.alarmColor else R.color.textColorMain))
        }
        binding.ivMask.isVisible = masked
    }
}
