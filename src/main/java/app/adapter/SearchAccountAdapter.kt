package app.adapter

import android.view.View
import com.lemon.author.databinding.ItemSearchAccountBinding
import com.lemon.author.ext.bindSearchItem
import com.lemon.author.http.response.Account

class SearchAccountAdapter(items: List<Account>) :
    BindingAdapter<Account, ItemSearchAccountBinding>(items) {
    var selectable = false
    /**
     * Selection is matched by secretId, so reloaded Account instances still show as selected.
     */
    val selectedAccounts = mutableListOf<Account>()

    override fun onBindViewHolder(holder: BindingViewHolder<ItemSearchAccountBinding>, position: Int, item: Account?) {
        // Null items leave the holder unbound.
        item ?: return
        holder.binding.apply {
            sw.visibility = if (selectable) View.VISIBLE else View.GONE
            sw.isSelected = selectedAccounts.any { it.secretId == item.secretId }
        }
        holder.binding.bindSearchItem(item)
    }
}
