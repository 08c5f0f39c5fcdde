/*
 * Lists a fixed set of five question and answer pairs from string resources. Each tap flips that
 * item's isOpen flag and notifies only that row, so the adapter redraws it with the answer shown
 * or hidden.
 */
package com.lemon.author.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.FaqAdapter
import com.lemon.author.R
import com.lemon.author.databinding.ActivityFaqBinding

/**
 * 常见问题：点击问题展开或收起答案
 */
class FaqActivity : BaseActivity<ActivityFaqBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Mutable items in a mutable list: the click handler changes isOpen in place instead of
        // replacing the item.
        val items = mutableListOf(
            FaqAdapter.Item(getString(R.string.faq_title_1), getString(R.string.faq_content_1)),
            FaqAdapter.Item(getString(R.string.faq_title_2), getString(R.string.faq_content_2)),
            FaqAdapter.Item(getString(R.string.faq_title_3), getString(R.string.faq_content_3)),
            FaqAdapter.Item(getString(R.string.faq_title_4), getString(R.string.faq_content_4)),
            FaqAdapter.Item(getString(R.string.faq_title_5), getString(R.string.faq_content_5)),
        )
        val adapter = FaqAdapter(items)
        adapter.setOnItemClickListener { _, _, position ->
            items[position].isOpen = !items[position].isOpen
            // Only the tapped row is rebound; other rows keep their open state.
            adapter.notifyItemChanged(position)
        }
        binding.apply {
            titleBar.getLeftView().setOnClickListener { finish() }
            rv.layoutManager = LinearLayoutManager(this@FaqActivity)
            rv.adapter = adapter
        }
    }
}
