/*
 * Binds search results into rows that can show a selection switch, and colours the typed keywords
 * inside the service and account texts. bindSearchItem fills the row first, and highlightKeywords
 * then rebuilds each text as a spannable, so highlighting must run after that call. Callers set
 * selectable, selectedAccounts and keywords before rows are rebound for changes to appear.
 */
package app.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.lemon.author.R
import com.lemon.author.databinding.ItemSearchAccountBinding
import com.lemon.author.ext.bindSearchItem
import com.lemon.author.http.response.Account

class SearchAccountAdapter(items: List<Account>) :
    BindingAdapter<Account, ItemSearchAccountBinding>(items) {
    var selectable = false
    val selectedAccounts = mutableListOf<Account>()

    /** The typed keywords, in order; their first in-order occurrences are coloured in each row. */
    var keywords = emptyList<String>()

    override fun onBindViewHolder(holder: BindingViewHolder<ItemSearchAccountBinding>, position: Int, item: Account?) {
        item ?: return
        holder.binding.apply {
            sw.visibility = if (selectable) View.VISIBLE else View.GONE
            // Selection is matched by secretId rather than by instance, so another Account object
            // with the same secretId still shows as selected.
            sw.isSelected = selectedAccounts.any { it.secretId == item.secretId }
        }
        holder.binding.bindSearchItem(item)
        highlightKeywords(holder.binding.tvService)
        highlightKeywords(holder.binding.tvAccount)
    }

    private fun highlightKeywords(textView: TextView) {
        val text = textView.text.toString()
        val spannable = SpannableString(text)
        var from = 0
        // Each keyword is searched case-insensitively from the end of the previous match, and
        // empty keywords are skipped. For example, ["go", "le"] on "Google" colours 0..2, then
        // searches from index 2 and colours 4..6.
        for (keyword in keywords.filter { it.isNotEmpty() }) {
            val start = text.indexOf(keyword, from, ignoreCase = true)
            // A text that does not hold every keyword in order (the other field matched) stays plain.
            if (start == -1) return
            spannable.setSpan(
                ForegroundColorSpan(context.getColor(R.color.mainColor)),
                start,
                start + keyword.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            from = start + keyword.length
        }
        // This is reached only when every keyword was found; after an early return the spans
        // already set are discarded and the text is left as it was.
        textView.text = spannable
    }
}
