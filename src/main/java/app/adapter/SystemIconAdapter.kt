/*
 * Lists system icons with their name and image, and shows a check mark on the row at
 * selectedPosition, which starts at 0. setSelectedPosition only stores the index, so the check
 * mark moves only when the caller makes the affected rows rebind.
 */
package app.adapter

import android.view.View
import com.lemon.author.SystemIconManager
import com.lemon.author.databinding.ItemSystemIconBinding
import com.lemon.author.ext.loadImageUri

class SystemIconAdapter(
    items: List<SystemIconManager.SystemIcon>
) : BindingAdapter<SystemIconManager.SystemIcon, ItemSystemIconBinding>(
    items
) {
    private var selectedPosition = 0
    override fun onBindViewHolder(
        holder: BindingAdapter.BindingViewHolder<ItemSystemIconBinding>,
        position: Int,
        item: SystemIconManager.SystemIcon?
    ) {
        item ?: return

        with(holder.binding) {
            tvName.text = item.name
            ivIcon.loadImageUri(item.uri)
            val isSelected = position == selectedPosition

            // INVISIBLE keeps the check mark's space, so the row layout does not shift when the
            // selection changes.
            ivCheck.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        }
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    fun getSelectedPosition(): Int = selectedPosition
}
