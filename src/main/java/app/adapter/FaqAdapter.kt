/*
 * Shows FAQ entries that expand and collapse. Each bind sets the title and description, then turns
 * the first "2FA Guides" in the description into a link in mainColor that opens FAQGuideActivity.
 * isOpen decides the arrow rotation and whether the description is clamped. Because isOpen is
 * mutable, a toggle shows only after the row is rebound.
 */
package app.adapter

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.lemon.author.R
import com.lemon.author.activity.FAQGuideActivity
import com.lemon.author.databinding.ItemFaqBinding
import com.lemon.author.ext.setClamped

class FaqAdapter(
    items: MutableList<FaqAdapter.Item>
) : BindingAdapter<FaqAdapter.Item, ItemFaqBinding>(items) {

    /**
     * isOpen is a var so a row can expand in place without replacing the item, and a new item
     * starts collapsed.
     */
    data class Item(
        val title: String,
        val desc: String,
        var isOpen: Boolean = false
    )

    override fun onBindViewHolder(
        holder: BindingAdapter.BindingViewHolder<ItemFaqBinding>,
        position: Int,
        item: Item?
    ) {
        item ?: return

        holder.binding.tvTitle.text = item.title
        holder.binding.tvDesc.text = item.desc
        /**
         * Must run after the description text is set, because it reads the text back from the
         * TextView.
         */
        highlightGuideLink(holder.binding.tvDesc)

        if (item.isOpen) {
            holder.binding.ivArrow.rotation = 90f
            holder.binding.tvDesc.setClamped(false)
        } else {
            holder.binding.ivArrow.rotation = 0f
            holder.binding.tvDesc.setClamped(true)
        }
    }

    fun highlightGuideLink(textView: TextView) {
        // toString() drops any earlier spans, so rebinding starts from plain text, and indexOf
        // finds only the first match.
        val text = textView.text.toString()
        val keyword = "2FA Guides"
        val start = text.indexOf(keyword)

        // 让 TextView 支持点击
        textView.movementMethod = LinkMovementMethod.getInstance()

        if (start == -1) return

        val spannable = SpannableString(text)

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Uses the adapter's context, the same one used for the link color.
                val intent = Intent(context, FAQGuideActivity::class.java)
                context.startActivity(intent)
            }
        }

        textView.setHintTextColor(0)

        // The range ends just before start + length. For example, in "See 2FA Guides" the match
        // starts at 4 and the span covers 4 to 14.
        spannable.setSpan(
            clickableSpan,
            start,
            start + keyword.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            ForegroundColorSpan(context.getColor(R.color.mainColor)),
            start,
            start + keyword.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        textView.text = spannable
    }
}
