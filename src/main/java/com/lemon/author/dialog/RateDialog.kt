/*
 * Bottom-anchored star rating dialog. Each tap on a star sets the rating and restyles the submit
 * button. Submitting marks the session as rated, then sends a rating of five to the store listing
 * and anything lower to feedback email. show() does nothing once the session reports a rating, and
 * closing defers the prompt instead.
 */
package com.lemon.author.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.belrinia.base.dialog.CCBaseDialog
import com.lemon.author.R
import com.lemon.author.databinding.DialogRateBinding
import session.UserSession
import app.support.SupportActions

class RateDialog(context: Context) : CCBaseDialog<DialogRateBinding>(context), View.OnClickListener {
    init {
        window?.setGravity(Gravity.BOTTOM)
    }

    var onSubmit: (() -> Unit)? = null
    var onClose: (() -> Unit)? = null

    /**
     * Selects the first value stars. With 3, children 0 to 2 are selected and the rest are
     * cleared.
     */
    var rating: Int = 0
        set(value) {
            field = value
            for (i in 0 until binding.layoutStar.childCount) {
                binding.layoutStar.getChildAt(i).isSelected = i < value
            }
        }

    private fun onSubmitClick(view: View) {
        // The session is marked rated before anything else, so a later show() returns at once.
        UserSession.markRated()
        dismiss()
        onSubmit?.invoke()
        // Only a rating of 5 or more opens the store. A submit with no star chosen (rating 0) goes
        // to feedback.
        if (rating > 4) {
            //前往应用市场
            SupportActions.openStoreListing(dialogContext)
        } else {
            //前往反馈
            SupportActions.sendFeedbackEmail(dialogContext)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
        onClose?.invoke()
        UserSession.deferRate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        for (i in 0 until binding.layoutStar.childCount) {
            binding.layoutStar.getChildAt(i).setOnClickListener(this)
        }
        binding.ivClose.setOnClickListener(this::onCloseClick)
        binding.tvOk.setOnClickListener(this::onSubmitClick)
    }

    override fun onStart() {
        super.onStart()
        // Each start clears the stars and restores the unrated button colors.
        rating = 0
        binding.tvOk.setFillColor(dialogContext.resources.getColor(R.color.backgroundColor))
        binding.tvOk.setTextColor(dialogContext.resources.getColor(R.color.textColor3))
    }

    override fun onClick(view: View?) {
        if (view == null) return
        // indexOfChild is zero-based, so tapping the third star gives rating 3.
        rating = binding.layoutStar.indexOfChild(view) + 1
        binding.tvOk.updateStroke(strokeColor = dialogContext.resources.getColor(R.color.divideColor))
        binding.tvOk.setFillColor(dialogContext.resources.getColor(R.color.transparent))
        binding.tvOk.setTextColor(dialogContext.resources.getColor(R.color.rateColor))
    }

    override fun show() {
        if (UserSession.hasRated()) return
        super.show()
    }
}
