/*
 * Drives a screen that switches between password and username settings, reads the length and
 * option controls, and forwards each change to PasswordGeneratorViewModel through its setters.
 * initView attaches every click and toggle listener, then observes the view model's password
 * LiveData so each published value is shown in tvPassword. The fragment keeps no state of its own
 * besides the view model. The length lives as text in tvPasswordLength, and the active mode lives
 * in the two tabs' isSelected flags, which the refresh and copy handlers read to choose a branch.
 */
package com.lemon.author.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.SpannableString
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import com.belrinia.base.fragment.CCBaseFragment
import com.lemon.author.databinding.FragmentPasswordGeneratorBinding
import com.lemon.author.vm.PasswordGeneratorViewModel
import kotlin.math.max
import kotlin.math.min

class PasswordGeneratorFragment : CCBaseFragment<FragmentPasswordGeneratorBinding>() {
    /**
     * Created on first access, which is the first listener or observer call that touches it.
     */
    private val viewModel by lazy { getViewModel(PasswordGeneratorViewModel::class.java) }

    override fun initView() {
        setupListeners()
        observePassword()
    }

    private fun setupListeners() {
        with(binding) {
            tvTypePassword.setOnClickListener { view ->
                selectPasswordTab(view)
            }

            tvTypeUsername.setOnClickListener { view ->
                selectUsernameTab(view)
            }

            // Runs after both tab listeners are attached, so the password tab starts out selected,
            // highlighted and showing its layout.
            tvTypePassword.performClick()

            ivSub.setOnClickListener { view ->
                decrementLength(view)
            }

            ivAdd.setOnClickListener { view ->
                incrementLength(view)
            }

            ivRefresh.setOnClickListener { view ->
                refreshPassword(view)
            }

            switchUpperCase.setOnCheckedChangeListener { button, checked ->
                onUpperCaseToggled(button, checked)
            }

            switchNumbers.setOnCheckedChangeListener { button, checked ->
                onNumbersToggled(button, checked)
            }

            switchSpecialChars.setOnCheckedChangeListener { button, checked ->
                onSpecialCharsToggled(button, checked)
            }

            switchNameWord.setOnCheckedChangeListener { button, checked ->
                onNameWordToggled(button, checked)
            }

            switchNameNumber.setOnCheckedChangeListener { button, checked ->
                onNameNumberToggled(button, checked)
            }

            btnCopy.setOnClickListener { view ->
                copyText(view)
            }
        }
    }

    private fun FragmentPasswordGeneratorBinding.selectPasswordTab(view: View) {
        // Clicking the tab that is already selected returns at once, so a repeat tap never
        // re-tints the tabs or triggers a refresh.
        if (view.isSelected) return
        tvTypePassword.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#1A3581FF"))
        tvTypePassword.isSelected = true
        tvTypeUsername.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        tvTypeUsername.isSelected = false
        tvTitle.text = "密码设置"
        layoutPassword.visibility = View.VISIBLE
        layoutUsername.visibility = View.GONE
        // Triggers the refresh handler, so the view model receives the current length for the mode
        // now shown.
        ivRefresh.performClick()
    }

    private fun FragmentPasswordGeneratorBinding.selectUsernameTab(view: View) {
        if (view.isSelected) return
        tvTypeUsername.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor("#1A3581FF"))
        tvTypeUsername.isSelected = true
        tvTypePassword.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        tvTypePassword.isSelected = false
        tvTitle.text = "用户名设置"
        layoutPassword.visibility = View.GONE
        layoutUsername.visibility = View.VISIBLE
        // Triggers the refresh handler, which pushes the current word-switch state for the
        // username mode.
        ivRefresh.performClick()
    }

    private fun FragmentPasswordGeneratorBinding.decrementLength(view: View) {
        // Text that isn't a number falls back to 5, and the result never drops below 5: "7" gives
        // 6, "5" stays 5, and "abc" gives 5.
        val length = tvPasswordLength.text.toString().toIntOrNull() ?: 5
        val newLength = max(5, length - 1)
        viewModel.setLength(newLength)
        tvPasswordLength.text = newLength.toString()
    }

    private fun FragmentPasswordGeneratorBinding.incrementLength(view: View) {
        val length = tvPasswordLength.text.toString().toIntOrNull() ?: 5
        // Capped at 12: "11" gives 12 and "12" stays 12. The view model is told the new length
        // before the label changes.
        val newLength = min(12, length + 1)
        viewModel.setLength(newLength)
        tvPasswordLength.text = newLength.toString()
    }

    private fun FragmentPasswordGeneratorBinding.refreshPassword(view: View) {
        // Only the selected tab's setting is sent again. Once a tab is selected the two flags are
        // exclusive, so at most one branch runs.
        if (tvTypePassword.isSelected) {
            val length = tvPasswordLength.text.toString().toIntOrNull() ?: 5
            viewModel.setLength(length)
        }
        if (tvTypeUsername.isSelected) {
            viewModel.setUseWords(switchNameWord.isChecked)
        }
    }

    private fun onUpperCaseToggled(button: CompoundButton, checked: Boolean) {
        // One switch drives both case settings with the same value.
        viewModel.setUppercase(checked)
        viewModel.setLowercase(checked)
    }

    private fun onNumbersToggled(button: CompoundButton, checked: Boolean) {
        viewModel.setDigits(checked)
    }

    private fun onSpecialCharsToggled(button: CompoundButton, checked: Boolean) {
        viewModel.setSymbols(checked)
    }

    private fun onNameWordToggled(button: CompoundButton, checked: Boolean) {
        viewModel.setUseWords(checked)
    }

    private fun onNameNumberToggled(button: CompoundButton, checked: Boolean) {
        viewModel.setUseNumbers(checked)
    }

    private fun FragmentPasswordGeneratorBinding.copyText(view: View) {
        val manager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copies whatever the LiveData holds at this moment, under the label "password" for either
        // tab.
        val clipboardData = ClipData.newPlainText("password", viewModel.password.value)
        manager.setPrimaryClip(clipboardData)
        // The toast text follows the selected tab. With neither tab selected, the text is copied
        // without a toast.
        if (tvTypePassword.isSelected) {
            Toast.makeText(context, "密码已复制", Toast.LENGTH_SHORT).show()
        }
        if (tvTypeUsername.isSelected) {
            Toast.makeText(context, "用户名已复制", Toast.LENGTH_SHORT).show()
        }
    }

    private fun observePassword() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed and begin again
        // with a new view.
        viewModel.password.observe(viewLifecycleOwner) { password ->
            binding.tvPassword.text = password.toSpannable()
        }
    }

    private fun String.toSpannable(): SpannableString {
        return SpannableString(this)
    }
}
