/*
 * Runs a four-page onboarding pager in which each page plays its own animation asset. titles and
 * texts are indexed by page position, so they and the adapter's page list must keep the same
 * length. Page changes, whether by swiping or by the continue button, reach showPage through
 * onPageSelected, which updates the texts and the indicator. On the last page, continue opens
 * MainActivity and closes this screen.
 */
package com.lemon.author.activity

import android.os.Bundle
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import app.adapter.BindingAdapter
import com.lemon.author.R
import com.lemon.author.databinding.ActivityGuideBinding
import com.lemon.author.databinding.ItemGuideBinding
import navigation.launchActivity

/**
 * 引导页：四页动画，最后一页继续进入首页
 */
class GuideActivity : BaseActivity<ActivityGuideBinding>() {

    private val titles = listOf(
        R.string.guide_title_1, R.string.guide_title_2, R.string.guide_title_3, R.string.guide_title_4
    )
    private val texts = listOf(
        R.string.guide_text_1, R.string.guide_text_2, R.string.guide_text_3, R.string.guide_text_4
    )

    // Page N plays assets/guide_N.json.
    private val adapter by lazy {
        // Items 1 to 4 are page numbers, so position p plays guide_(p+1).json; e.g. position 0
        // plays guide_1.json.
        object : BindingAdapter<Int, ItemGuideBinding>(listOf(1, 2, 3, 4)) {
            override fun onBindViewHolder(
                holder: BindingAdapter.BindingViewHolder<ItemGuideBinding>,
                position: Int,
                item: Int?
            ) {
                holder.binding.ivGuide.setAnimation("guide_$item.json")
                holder.binding.ivGuide.playAnimation()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            vp.adapter = adapter
            vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    showPage(position)
                }
            })
            tvContinue.setOnClickListener {
                // The last page leads on to the main screen; the others turn to the next page.
                if (vp.currentItem < titles.size - 1) {
                    // Setting currentItem fires onPageSelected, which refreshes the texts.
                    vp.currentItem = vp.currentItem + 1
                } else {
                    launchActivity(MainActivity::class.java)
                    finish()
                }
            }
        }
        // Fills the texts and indicator for the first page at once, before any page change is
        // reported.
        showPage(0)
    }

    private fun showPage(position: Int) {
        binding.tvGuideTitle.text = getString(titles[position])
        binding.tvGuideText.text = getString(texts[position])
        // One indicator child per page; the current one is selected.
        binding.layoutIndicator.children.forEachIndexed { index, view ->
            view.isSelected = index == position
        }
    }
}
