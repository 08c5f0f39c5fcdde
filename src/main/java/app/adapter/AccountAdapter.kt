/*
 * Shows Account rows in one of two layouts, and isEditMode picks that layout for every row at
 * once. getItemViewType returns the type, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder fills it through the bindAccountItem or bindEditItem extensions. Normal rows
 * read copyTimestamps to show a short-lived copied label, and take a rounded background based on
 * their position. Drag moves reorder the list and then pass the positions to an optional listener,
 * and a tap on the expiry area opens SubscribeWXActivity.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lemon.author.R
import com.lemon.author.activity.BaseActivity
import com.lemon.author.activity.SubscribeWXActivity
import com.lemon.author.databinding.ItemAccountBinding
import com.lemon.author.databinding.ItemAccountEditBinding
import com.lemon.author.ext.bindAccountItem
import com.lemon.author.ext.bindEditItem
import com.lemon.author.ext.currentTimeMillis
import com.lemon.author.http.response.Account
import drag.OnItemDragListener
import navigation.launchActivity
import session.UserSession

class AccountAdapter(
    items: MutableList<Account>
) : BaseQuickAdapter<Account, BindingAdapter.BindingViewHolder<ViewBinding>>(items),
    OnItemDragListener {

    /**
     * Read only when rows are rebound, so flipping it changes nothing on screen until the caller
     * refreshes the list.
     */
    var isEditMode: Boolean = false
    private var moveListener: ((Int, Int) -> Unit)? = null

    /**
     * Maps an account's secretId to the currentTimeMillis() value of its last copy; an empty map
     * means no row shows the copied label.
     */
    var copyTimestamps: Map<String, Long> = LinkedHashMap()

    companion object {
        const val TYPE_NORMAL = 1
        const val TYPE_EDIT = 2
    }

    init {
        // Does nothing when the context is not a BaseActivity, so the tap is dropped rather than
        // launching from another context.
        addOnItemChildClickListener(R.id.layout_expire_time) { _, _, _ ->
            val activity = (context as? BaseActivity<*>) ?: return@addOnItemChildClickListener
            activity.launchActivity(SubscribeWXActivity::class.java)
        }
    }

    override fun getItemViewType(position: Int, list: List<Account>): Int {
        return if (isEditMode) TYPE_EDIT else TYPE_NORMAL
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BindingAdapter.BindingViewHolder<ViewBinding> {

        // Any unexpected view type falls back to the normal row layout.
        val binding = when (viewType) {

            TYPE_NORMAL -> ItemAccountBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )

            TYPE_EDIT -> ItemAccountEditBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )

            else -> ItemAccountBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        }

        return BindingAdapter.BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingAdapter.BindingViewHolder<ViewBinding>,
        position: Int,
        item: Account?
    ) {

        if (holder.binding is ItemAccountBinding && item != null) {
            val binding = holder.binding
            binding.bindAccountItem(item)

            val lastTime = copyTimestamps[item.secretId]
            // Shows the copied label for under one second after a copy, measured on the same clock
            // as currentTimeMillis(). For example, stored 5000 and now 5800 shows it, while 6000 hides it. The
            // label only changes when the row is rebound.
            val showCopy = lastTime != null && (currentTimeMillis() - lastTime) < 1_000L

            binding.tvCopy.isVisible = showCopy
            // Uses INVISIBLE instead of GONE, so the digits keep their space and the row height
            // does not change while the label is shown.
            binding.layoutDigits.isInvisible = showCopy


            // A trial account seen by a non-VIP user and a single-row list both get a card rounded
            // on all sides. Otherwise, with 3 rows, position 0 is rounded on top, 1 is plain white
            // and 2 is rounded at the bottom. itemCount is read at bind time, so rows that are not
            // rebound after an insert or removal keep their old corners.
            if (item.trialExpireTime != null && !UserSession.isVip()) {
                binding.layoutRoot.setBackgroundResource(R.drawable.shape_fill_white_16dp)
            } else if (itemCount == 1) {
                binding.layoutRoot.setBackgroundResource(R.drawable.shape_fill_white_16dp)
            } else if (position == 0) {
                binding.layoutRoot.setBackgroundResource(R.drawable.shape_fill_top_white_16dp)
            } else if (position == itemCount - 1) {
                binding.layoutRoot.setBackgroundResource(R.drawable.shape_fill_bottom_white_16dp)
            } else {
                binding.layoutRoot.setBackgroundResource(R.color.white)
            }
        }

        // Edit rows take all their content from bindEditItem, with no copy label or position-based
        // background.
        if (holder.binding is ItemAccountEditBinding && item != null) {
            holder.binding.bindEditItem(item)
        }
    }

    override fun onItemMoved(
        fromPosition: Int,
        toPosition: Int
    ) {
        move(fromPosition, toPosition)
        // The listener runs after move, with the same positions.
        moveListener?.invoke(fromPosition, toPosition)
    }

    /**
     * Nothing happens when a drag ends, because each step was already applied in onItemMoved.
     */
    override fun onItemDragEnd(position: Int) {
    }

    /**
     * Passing null removes the listener, and drags still reorder the list.
     */
    fun setOnItemMovedListener(listener: ((Int, Int) -> Unit)?) {
        this.moveListener = listener
    }

    fun getOnItemMovedListener(): ((Int, Int) -> Unit)? = moveListener
}
