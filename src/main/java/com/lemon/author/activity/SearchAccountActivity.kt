/*
 * Lets the user search the account list by typed keywords and act on a tapped entry. A tapped
 * entry either opens its detail screen or, when the screen was started for a home-screen widget,
 * is bound to that widget, with up to three picked for a multi-account widget. onCreate wires the
 * adapter, tap handling and the search watcher, and copies the first account list from the shared
 * view model into allAccounts and displayList. It also reloads accounts whenever user info changes
 * while logged in. The nested text watcher rebuilds displayList from allAccounts on every edit.
 * When tied to a widget with auto-lock on, onResume asks for biometric authentication and keeps
 * asking until it succeeds.
 */
package com.lemon.author.activity

import app.adapter.SearchAccountAdapter
import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.lemon.author.BiometricHelper
import com.lemon.author.R
import com.lemon.author.databinding.ActivitySearchAccountBinding
import com.lemon.author.ext.appViewModel
import com.lemon.author.ext.widgetInfo
import com.lemon.author.ext.readAppWidgetId
import com.lemon.author.http.response.Account
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.launchActivity
import session.UserSession

class SearchAccountActivity : BaseActivity<ActivitySearchAccountBinding>() {

    /**
     * allAccounts is the unfiltered source; displayList is what the adapter shows and is only
     * changed in place.
     */
    private val allAccounts = mutableListOf<Account>()
    private val displayList = mutableListOf<Account>()
    /**
     * The adapter wraps displayList itself, so every filter or load edits that list and then
     * notifies the adapter.
     */
    private val adapter: SearchAccountAdapter by lazy {
        SearchAccountAdapter(
            displayList
        )
    }

    private val appWidgetId by lazy { this.readAppWidgetId() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appWidgetInfo = this.widgetInfo(appWidgetId)
        if (appWidgetInfo != null) {
            // The widget's initial layout picks the mode: the single layout hides the button so a
            // tap binds at once, while the more layout enables multi-select, relabels the button
            // as confirm and preselects the accounts already bound to this widget.
            if (appWidgetInfo.initialLayout == R.layout.widget_single) {
                binding.tvCancel.visibility = View.GONE
            }
            if (appWidgetInfo.initialLayout == R.layout.widget_more) {
                adapter.selectable = true
                binding.tvCancel.text = getString(R.string.confirm)
                adapter.selectedAccounts.addAll(
                    appViewModel().accountsOf(appWidgetId)
                )
            }
        }


        adapter.isEmptyViewEnable = true
        adapter.setEmptyViewLayout(this, R.layout.empty_search_account)
        // With a widget id a tap toggles a selection or binds that one account through addWidget;
        // without one it opens the account's detail screen.
        adapter.setOnItemClickListener { _, _, position ->
            if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                if (adapter.selectable) {
                    val list = adapter.selectedAccounts
                    // A tap on a selected account removes it; with three already selected, tapping
                    // a fourth changes nothing.
                    if (list.contains(displayList[position])) {
                        list.remove(displayList[position])
                    } else {
                        // a multi-account widget holds at most three accounts
                        if (list.size < 3) {
                            list.add(displayList[position])
                        }
                    }
                    // A full refresh, because selection marks may change on any visible row.
                    adapter.notifyDataSetChanged()
                } else {
                    appViewModel().addWidget(
                        this@SearchAccountActivity,
                        appWidgetId,
                        arrayOf(displayList[position]), true
                    )
                }
            } else {
                startActivity(
                    AccountDetailActivity.createIntent(
                        this,
                        displayList[position],
                    )
                )
            }

        }

        binding.apply {
            etSearch.addTextChangedListener(
                SearchAccountTextWatcher(
                    this,
                    this@SearchAccountActivity
                )
            )

            // In multi-select mode the button saves the whole selection through replaceWidget;
            // otherwise it just closes the screen.
            tvCancel.setOnClickListener {
                if (adapter.selectable) {
                    appViewModel().replaceWidget(
                        this@SearchAccountActivity,
                        appWidgetId,
                        *adapter.selectedAccounts.toTypedArray()
                    )
                } else {
                    finish()
                }
            }

            ivClear.setOnClickListener {
                etSearch.setText("")
            }
            rv.adapter = adapter
            rv.layoutManager = LinearLayoutManager(this@SearchAccountActivity)
        }
        appViewModel().accountsLiveData
            .observe(this, Observer {
                // Only the first emission is copied into both lists; later emissions leave
                // allAccounts as it was.
                if (allAccounts.isEmpty()) {
                    allAccounts.addAll(it)
                    displayList.addAll(it)
                    adapter.notifyDataSetChanged()
                }
            })


        activityScope.launch {
            delay(500)
            KeyboardUtils.showSoftInput(binding.etSearch)
        }

        appViewModel().userInfo
            .observe(this) {
                // When logged out, the login screen is opened and every other activity is
                // finished.
                if (UserSession.isLoggedIn()) {
                    activityScope.launch {
                        accountViewModel.queryAllAccount()
                    }
                } else {
                    launchActivity(
                        WXLoginActivity::class.java
                    )
                    ActivityUtils.finishOtherActivities(WXLoginActivity::class.java)
                }
            }
    }

    override fun onResume() {
        super.onResume()
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            if (UserSession.isAutoLockEnabled()) {
                showAuthenticateDialog()
            }
        }
    }

    override fun initViews() {
        appViewModel().accountsLiveData
            .observe(this, Observer {
                // Only refreshes while this activity is the top one.
                if (this == ActivityUtils.getTopActivity()) {
                    adapter.notifyDataSetChanged()
                }
            })
    }

    private fun showAuthenticateDialog() {
        // On failure it shows the message, flashes the loading dialog for 500 ms and prompts
        // again, so the prompt repeats until it succeeds; success does nothing further.
        BiometricHelper.authenticate(this) { success, msg ->
            if (!success) {
                ToastUtils.showShort(msg)
                activityScope.launch {
                    loadingDialog.show()
                    delay(500)
                    loadingDialog.dismiss()
                    showAuthenticateDialog()
                }
            }
        }

    }


    class SearchAccountTextWatcher(
        private val binding: ActivitySearchAccountBinding,
        private val activity: SearchAccountActivity
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            val hasText = binding.etSearch.length() > 0
            binding.ivClear.visibility = if (hasText) View.VISIBLE else View.INVISIBLE
            val search = binding.etSearch.text.toString();
            // spaces and '*' act as wildcards between the typed keywords
            activity.adapter.keywords = search.replace("*", " ").split(" ")
            val keywords = activity.adapter.keywords
                .joinToString(".*") {
                    Regex.escape(it)
                }
            // For the text "a*b c", keywords become ["a","b","c"], each is escaped, and the
            // pattern is (?i).*a.*b.*c.*, matching an account or service that contains a, b and c
            // in that order, ignoring case. Empty text gives [""], which matches every account.
            val pattern = Regex("(?i).*$keywords.*")

            val matches = mutableListOf<Account>()
            for (account in activity.allAccounts) {
                if (
                    pattern.matches(account.account) ||
                    pattern.matches(account.service)
                ) {
                    matches.add(account)
                }
            }

            // The list is refilled in place rather than replaced, because the adapter keeps its
            // reference to it.
            activity.displayList.clear()
            activity.displayList.addAll(matches)
            activity.adapter.notifyDataSetChanged()
            // The empty view's message is rewritten with the current search text so that a search
            // with no results names what was typed.
            val emptyView = activity.adapter.emptyView
            emptyView?.findViewById<TextView>(R.id.empty_tv_desc)?.text =
                activity.getString(R.string.no_result_search_account, search)
        }
    }

}
