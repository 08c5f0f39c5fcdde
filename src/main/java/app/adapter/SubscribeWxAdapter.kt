/*
 * Shows subscription plans as selectable cards. The row at selectedPosition is drawn checked, with
 * its text views selected, full opacity and mainColor passed to svBg.setStroke. Other rows are
 * dimmed to 0.7 alpha and use textColor3. Each Item carries display strings plus the Product it
 * stands for. Callers move the check by changing selectedPosition and rebinding rows, and
 * bindCallback then runs after the default binding for extra per-row work.
 */
package app.adapter

import android.graphics.Paint
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.lemon.author.R
import com.lemon.author.databinding.ItemSubscribeWxBinding
import com.blankj.utilcode.util.ColorUtils.getColor
import com.lemon.author.http.response.Product

class SubscribeWxAdapter(items: List<Item>) :
    BindingAdapter<SubscribeWxAdapter.Item, ItemSubscribeWxBinding>(items) {
    data class Item(
        val title: String,
        val price: String,
        val originalPrice: String,
        val pricePerDay: String,
        val label: String,
        val priceUnit: String,
        val product: Product
    )

    /**
     * Defaults to the first row. The adapter never changes it, so callers must update it and
     * rebind the old and new rows.
     */
    var selectedPosition = 0

    var bindCallback :((BindingViewHolder<ItemSubscribeWxBinding>, Int,Item?)-> Unit)? = null

    override fun onBindViewHolder(holder: BindingViewHolder<ItemSubscribeWxBinding>, position: Int, item: Item?) {
        val checked = position == selectedPosition
        with(holder.binding) {
            val color = getColor(if (checked) R.color.mainColor else R.color.textColor3)
            // Strike-through marks the original price; ANTI_ALIAS_FLAG is set alongside it so the
            // text stays smooth.
            tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            tvTitle.text = item?.title
            tvPrice.text = item?.price
            tvOriginalPrice.text = item?.originalPrice
            tvPricePerDay.text = item?.pricePerDay
            tvPriceUnit.text = item?.priceUnit
            tvLabel.text = item?.label
            // isNullOrEmpty is true on a null receiver, so the label is hidden when the item or
            // its label is null or empty.
            tvLabel.isVisible = !item?.label.isNullOrEmpty()
            tvTitle.isSelected = checked
            tvPrice.isSelected = checked
            tvOriginalPriceUnit.isSelected = checked
            tvOriginalPrice.isSelected = checked
            tvPricePerDay.isSelected = checked
            tvPriceUnit.isSelected = checked
            // An empty original price is made invisible, so it keeps its space; a null item or
            // price leaves it visible. Its layout copies the same visibility.
            tvOriginalPrice.isInvisible = item?.originalPrice?.isEmpty() == true
            layoutOriginalPrice.visibility = tvOriginalPrice.visibility
            itemLayout.alpha = if (checked) 1f else 0.7f
            svBg.setStroke(color = color)
        }
        // The callback runs last, so anything it sets overrides the defaults above.
        bindCallback?.invoke(holder,position,item)
    }
}
