/*
 * Lets the user search bundled icons by name and returns the chosen icon's uri. Every text change
 * reruns search, which refills the shared list from SystemIconManager.searchIcons and redraws it,
 * and onCreate runs an empty search first. A tap sets the icon's uri as the result intent's data,
 * which AccountDetailActivity reads as the new icon.
 */
package com.lemon.author.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.SystemIconAdapter
import com.lemon.author.SystemIconManager
import com.lemon.author.databinding.ActivitySystemIconBinding

/**
 * 系统图标：按名称搜索 assets/icon 下的图标，选中后把图标的 uri 返回给账号详情
 */
class SystemIconActivity : BaseActivity<ActivitySystemIconBinding>() {

    /**
     * The adapter is built over this list, so a search refills it in place.
     */
    private val icons = mutableListOf<SystemIconManager.SystemIcon>()
    private val adapter by lazy { SystemIconAdapter(icons) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter.setOnItemClickListener { _, _, position ->
            // The tapped icon goes back to the account detail.
            setResult(Activity.RESULT_OK, Intent().setData(icons[position].uri))
            finish()
        }
        binding.apply {
            layoutTitleBar.getLeftView().setOnClickListener { finish() }
            refresh.setEnablePureScrollMode(true)
            rv.layoutManager = LinearLayoutManager(this@SystemIconActivity)
            rv.adapter = adapter
            etSearch.doAfterTextChanged {
                // The clear button hides on empty text; INVISIBLE keeps its space in the layout,
                // so the search field does not shift.
                ivClear.visibility = if (it.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                search(it?.toString().orEmpty())
            }
            // Clearing the text triggers doAfterTextChanged, which hides the button and reruns the
            // empty search.
            ivClear.setOnClickListener { etSearch.setText("") }
        }
        search("")
    }

    private fun search(name: String) {
        icons.clear()
        icons.addAll(SystemIconManager.searchIcons(name))
        adapter.notifyDataSetChanged()
    }
}
