/*
 * Binds deleted accounts into rows that show the icon, service, account and the days left before
 * removal, and uses the alarm colour when few days remain.
 */
package app.adapter

import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.lemon.author.R
import com.lemon.author.databinding.ItemRecentlyDeleteBinding
import com.lemon.author.ext.loadImageUri
import com.lemon.author.http.response.Account
import java.util.Date

class RecentlyDeletedAdapter(items: List<Account>) :
    BindingAdapter<Account, ItemRecentlyDeleteBinding>(items) {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemRecentlyDeleteBinding>,
        position: Int,
        item: Account?
    ) {
        // A null item returns early, so the row keeps whatever it showed when last bound.
        if (item == null) {
            return
        }
        // Days left: 30 plus the (negative) day span from now to the delete time
        val daysLeft =
            30 + TimeUtils.getTimeSpanByNow(Date(item.deleteTime), TimeConstants.DAY)
        val timeStr = "$daysLeft 天"
        // Example: an account deleted 28 days ago gives 30 + (-28) = 2, which is 3 or less, so
        // alarmColor is used; one deleted 10 days ago gives 20 and textColor3.
        val timeColor = if (daysLeft <= 3) {
            R.color.alarmColor
        } else R.color.textColor3
        with(holder.binding) {
            ivIcon.loadImageUri(item.iconUri)
            tvService.text = item.service
            tvAccount.text = item.account
            tvTime.text = timeStr
            tvTime.setTextColor(context.getColor(timeColor))
        }
    }
}
