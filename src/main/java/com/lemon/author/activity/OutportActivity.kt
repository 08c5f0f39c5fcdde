/*
 * Lets the user pick accounts for export and hands them to OutportQRCodeActivity together with a
 * migration URL. The list is a copy of the app-wide accounts taken once at creation. Taps toggle
 * accounts in selected, and the adapter draws a check for each selected one. Continue converts the
 * chosen accounts, builds the URL with OtpAuthTool and opens the QR code screen, whose RESULT_OK
 * is passed on to this screen's caller.
 */
package com.lemon.author.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.BindingAdapter
import app.support.OtpAuthTool
import com.google.protobuf.ByteString
import com.lemon.author.databinding.ActivityOutportBinding
import com.lemon.author.databinding.ItemOutportAccountBinding
import com.lemon.author.ext.appViewModel
import com.lemon.author.ext.loadImageUri
import com.lemon.author.http.response.Account
import otp.MigrationPayloadOuterClass.MigrationPayload.OtpParameters

/**
 * 导出账号：选择账号后生成 Google Authenticator 迁移二维码
 */
class OutportActivity : BaseActivity<ActivityOutportBinding>() {

    /**
     * Filled once in onCreate; later changes to the app-wide list do not show here.
     */
    private val accounts = mutableListOf<Account>()
    /**
     * Kept in tap order; contains and remove rely on Account equality.
     */
    private val selected = mutableListOf<Account>()

    private val adapter by lazy {
        object : BindingAdapter<Account, ItemOutportAccountBinding>(accounts) {
            override fun onBindViewHolder(
                holder: BindingAdapter.BindingViewHolder<ItemOutportAccountBinding>,
                position: Int,
                item: Account?
            ) {
                item ?: return
                with(holder.binding) {
                    itemTvService.text = item.service
                    itemTvAccount.text = item.account
                    itemIvIcon.loadImageUri(item.iconUri)
                    // The check is derived from selected, so it stays right when a row is rebound
                    // after scrolling.
                    itemIvCheck.isSelected = selected.contains(item)
                }
            }
        }
    }

    // The export screen closes once the QR code screen has finished with RESULT_OK.
    private val outportLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An unset live data value gives an empty list, so the screen shows no rows instead of
        // failing.
        accounts.addAll(appViewModel().accountsLiveData.value.orEmpty())
        adapter.setOnItemClickListener { _, _, position ->
            // Tapping toggles the account in or out of the export.
            val account = accounts[position]
            if (selected.contains(account)) selected.remove(account) else selected.add(account)
            adapter.notifyItemChanged(position)
        }
        binding.apply {
            titleBar.getLeftView().setOnClickListener { finish() }
            rv.layoutManager = LinearLayoutManager(this@OutportActivity)
            rv.adapter = adapter
            tvContinue.setOnClickListener { onContinueClick() }
        }
    }

    /**
     * Filtering the screen list rather than reading selected means tapping C then A still exports
     * A before C; with nothing selected the tap does nothing.
     */
    private fun onContinueClick() {
        // Accounts are exported in list order.
        val list = accounts.filter { selected.contains(it) }
        if (list.isEmpty()) {
            return
        }
        // One OtpParameters per chosen account, in that order; e.g. an 8-digit SHA256 account goes
        // in with algorithm value 2 and digits value 2.
        val qrCode = OtpAuthTool.buildMigrationUrl(list.map { toOtpParameters(it) })
        // The accounts travel as an ArrayList because the parcelable list extra needs that type.
        outportLauncher.launch(
            Intent(this, OutportQRCodeActivity::class.java)
                .putParcelableArrayListExtra(OutportQRCodeActivity.EXTRA_ACCOUNT_LIST, ArrayList(list))
                .putExtra(OutportQRCodeActivity.EXTRA_QR_CODE, qrCode)
        )
    }

    /**
     * Migration format values: algorithm 1 SHA1, 2 SHA256, 3 SHA512 (the account's own codes);
     * digits 1 six, 2 eight; type 2 TOTP. The format carries no period.
     */
    private fun toOtpParameters(account: Account): OtpParameters = OtpParameters.newBuilder()
        .setSecret(ByteString.copyFrom(OtpAuthTool.decodeBase32(account.secretKey)))
        .setName(account.account)
        .setIssuer(account.service)
        .setAlgorithmValue(account.algorithm)
        .setDigitsValue(if (account.digits == 8) 2 else 1)
        .setTypeValue(2)
        .build()
}
