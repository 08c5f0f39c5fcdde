/*
 * Shows one account in an editable form and writes the form back into the account on save. The
 * intent's account decides the mode; showAccount fills the form from it and snapshots formState,
 * and back navigation compares the current formState with that snapshot to decide whether to ask
 * about saving. Icons come from the image picker or from SystemIconActivity and wait in iconUri
 * until save. save copies the form into the account and calls the view model, and
 * SaveAccountCallback routes success to onSaved, which updates the app-wide account list and
 * finishes with RESULT_OK.
 */
package com.lemon.author.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.lemon.author.R
import com.lemon.author.databinding.ActivityAccountDetailBinding
import com.lemon.author.dialog.SelectorDialog
import com.lemon.author.ext.appViewModel
import com.lemon.author.ext.loadImageUri
import com.lemon.author.http.response.Account
import com.lemon.author.vm.BaseViewModel
import navigation.launchActivity
import session.UserSession

/**
 * 账号详情：查看、编辑账号；没有传入账号时为手动添加
 */
class AccountDetailActivity : BaseActivity<ActivityAccountDetailBinding>() {

    companion object {
        const val KEY_ACCOUNT = "KEY_ACCOUNT"

        /**
         * A null account puts a null extra, so isAdd is true and the form starts from a fresh
         * Account.
         */
        fun createIntent(context: Context, account: Account? = null): Intent =
            Intent(context, AccountDetailActivity::class.java).putExtra(KEY_ACCOUNT, account)
    }

    /**
     * Read from the intent itself rather than from account, so it stays true for a new account
     * even after account has been filled by its default.
     */
    private val isAdd by lazy { intent.getParcelableExtra<Account>(KEY_ACCOUNT) == null }

    /**
     * A new account joins a widget when the widget setting says so.
     */
    private val account: Account by lazy {
        intent.getParcelableExtra<Account>(KEY_ACCOUNT)
            ?: Account(widgetEnable = UserSession.isAutoWidgetEnabled())
    }

    /**
     * Icon chosen on this screen; it reaches account only in save, so backing out leaves the
     * account's icon untouched.
     */
    private var iconUri: Uri? = null

    // The form as first shown; leaving with a different form asks whether to save.
    private var shownState: List<Any?> = emptyList()

    private val changeIconDialog by lazy { SelectorDialog(this) }

    /**
     * A cancelled pick returns a null uri and leaves the icon as it was.
     */
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let { setIcon(it) }
        }

    private val systemIconLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // SystemIconActivity returns the chosen icon's uri as the result intent's data.
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.data?.let { uri -> setIcon(uri) }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initChangeIconDialog()
        binding.apply {
            // The title bar's back button goes through onBackPressed, so it gets the same
            // unsaved-changes check as the system back.
            titleBar.getLeftView().setOnClickListener { onBackPressed() }
            ivIcon.setOnClickListener { changeIconDialog.show() }
            ivCopySecret.setOnClickListener { copy(etSecret.text.toString()) }
            ivCopyBackupCode.setOnClickListener { copy(etBackupCode.text.toString()) }
            layoutAdvance.setOnClickListener {
                layoutAdvanceContent.visibility =
                    if (layoutAdvanceContent.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            seekInterval.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // The label shows the clamped value, so a progress of 0 reads 1.
                    tvInterval.text = interval().toString()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })
            // The switch state lives in isSelected and is toggled by hand; save and formState both
            // read it from there.
            swWidget.setOnClickListener { swWidget.isSelected = !swWidget.isSelected }
            tvSave.setOnClickListener { save() }
        }
        // Runs after the listeners are set, so the snapshot taken at its end reflects the filled
        // form.
        showAccount()
    }

    private fun showAccount() {
        binding.apply {
            etService.setText(account.service)
            etAccount.setText(account.account)
            etSecret.setText(account.secretKey)
            etBackupCode.setText(account.backupCode.orEmpty())
            // Codes 2 and 3 select SHA256 and SHA512; any other code, such as 1 or 5, shows SHA1
            // and is saved back as 1.
            rbAlgorithm.check(
                when (account.algorithm) {
                    2 -> R.id.rb_sha256
                    3 -> R.id.rb_sha512
                    else -> R.id.rb_sha1
                }
            )
            // Only 8 selects eight digits; 6 or any other stored value shows six.
            rbDigit.check(if (account.digits == 8) R.id.rb_digit_8 else R.id.rb_digit_6)
            seekInterval.progress = account.interval
            tvInterval.text = interval().toString()
            swWidget.isSelected = account.widgetEnable
        }
        iconUri = account.iconUri
        // Without an icon the layout's default icon stays.
        iconUri?.let { binding.ivIcon.loadImageUri(it) }
        // Taken after every field and the icon are set, so an untouched form compares equal in
        // onBackPressed.
        shownState = formState()
    }

    /**
     * Clamps the slider to at least 1, so a progress of 0 is shown and saved as 1 and save never
     * writes an interval of 0.
     */
    private fun interval(): Int = binding.seekInterval.progress.coerceAtLeast(1)

    /**
     * Lists compare position by position, so the order here matters; a field added to the form
     * must also be added here, or its edits pass as unchanged.
     */
    private fun formState(): List<Any?> = binding.run {
        listOf(
            etService.text.toString(), etAccount.text.toString(), etSecret.text.toString(),
            etBackupCode.text.toString(), rbAlgorithm.checkedRadioButtonId,
            rbDigit.checkedRadioButtonId, interval(), swWidget.isSelected, iconUri
        )
    }

    /**
     * Changing iconUri changes formState, so a new icon alone is enough to trigger the save prompt
     * on back.
     */
    private fun setIcon(uri: Uri) {
        iconUri = uri
        binding.ivIcon.loadImageUri(uri)
    }

    private fun copy(text: String) {
        ClipboardUtils.copyText(text)
        ToastUtils.showShort(getString(R.string.copied))
    }

    private fun initChangeIconDialog() {
        changeIconDialog.apply {
            dialogTitle = getString(R.string.change_icon)
            setItems(listOf(getString(R.string.system_photo), getString(R.string.system_icon)))
            setIcons(listOf(R.drawable.icon_multi_photo, R.drawable.icon_multi_system))
            // Index 0 is the first item set above, the photo picker; any other index opens the
            // system icon list.
            onItemClickListener = {
                dismiss()
                if (it == 0) {
                    pickImageLauncher.launch("image/*")
                } else {
                    launchActivity(SystemIconActivity::class.java, systemIconLauncher)
                }
            }
        }
    }

    /**
     * The form is written into the account and saved; the secret check and its toast are in
     * AccountViewModel.saveAccount.
     */
    private fun save() {
        binding.apply {
            // Text fields are trimmed before they are stored, so spaces typed around a value never
            // reach the account.
            account.service = etService.text.toString().trim()
            account.account = etAccount.text.toString().trim()
            account.secretKey = etSecret.text.toString().trim()
            account.backupCode = etBackupCode.text.toString().trim()
            account.algorithm = when (rbAlgorithm.checkedRadioButtonId) {
                R.id.rb_sha256 -> 2
                R.id.rb_sha512 -> 3
                else -> 1
            }
            account.digits = if (rbDigit.checkedRadioButtonId == R.id.rb_digit_8) 8 else 6
            account.interval = interval()
            account.widgetEnable = swWidget.isSelected
        }
        account.iconUri = iconUri
        // SaveAccountCallback.onFinish dismisses this dialog.
        loadingDialog.show()
        accountViewModel.saveAccount(account, SaveAccountCallback(this)) {
            loadingDialog.dismiss()
            launchActivity(SubscribeWXActivity::class.java)
        }
    }

    /**
     * A new account is taken from the value the view model returns, with the form's widget choice
     * copied onto it; an edited account is passed on as the locally updated object.
     */
    private fun onSaved(data: Account) {
        // The local list and the widgets follow the saved account.
        if (isAdd) {
            data.widgetEnable = account.widgetEnable
            appViewModel().addAccount(data)
        } else {
            appViewModel().updateAccount(account)
        }
        // Tells the caller the account list changed before the screen closes.
        setResult(Activity.RESULT_OK)
        finish()
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Nothing changed since showAccount, so the screen closes without asking.
        if (formState() == shownState) {
            finish()
            return
        }
        // Confirm runs save, whose success path through onSaved closes the screen; cancel finishes
        // without writing the form into account.
        alertWithButtonDialog.apply {
            message = getString(R.string.save_changes_before_closing)
            cancelText = getString(R.string.discard_changes)
            confirmText = getString(R.string.save)
            onCancel = {
                dismiss()
                finish()
            }
            onConfirm = { save() }
        }.show()
    }

    /**
     * Nested so it can reach the activity's private onSaved; it holds the activity it reports to.
     */
    class SaveAccountCallback(private val activity: AccountDetailActivity) :
        BaseViewModel.Callback<Account> {
        override fun onFinish() {
            activity.loadingDialog.dismiss()
        }

        override fun onSuccess(value: Account) {
            activity.onSaved(value)
        }

        override fun onError(message: String) {
            // the view model has already shown the error
        }
    }
}
