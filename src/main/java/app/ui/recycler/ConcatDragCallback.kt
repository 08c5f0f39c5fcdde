/*
 * Drag-and-drop callback for the quick adapter library that adds its own check before the base
 * drop rule. canDropOver first asks isConcatAccountItem about the target and only then defers to
 * super. isConcatAccountItem returns false on every path, so drops are decided by the base rule
 * alone.
 */
package app.ui.recycler

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AccountAdapter
import com.lemon.author.http.response.Account
import com.chad.library.adapter.base.dragswipe.QuickDragAndSwipe

class ConcatDragCallback : QuickDragAndSwipe() {
    override fun canDropOver(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Short-circuits: super.canDropOver runs only when the target check does not block the
        // drop.
        return !isConcatAccountItem(recyclerView, target) && super.canDropOver(
            recyclerView,
            viewHolder,
            target
        )
    }

    /**
     * 查找目标位置的账号，目前不会阻止放置
     */
    fun isConcatAccountItem(
        recyclerView: RecyclerView, target: RecyclerView.ViewHolder
    ): Boolean {
        return if (recyclerView.adapter is ConcatAdapter) {
            // ConcatAdapter maps the global position to the child adapter that owns it and the
            // position inside that adapter.
            val wrapped = (recyclerView.adapter as ConcatAdapter)
                .getWrappedAdapterAndPosition(target.absoluteAdapterPosition)
            val adapter = wrapped.first
            if (adapter is AccountAdapter) {
                // If the item at that position is not an Account, this cast throws
                // ClassCastException.
                val account = adapter.getItem(wrapped.second) as Account
            }
            // Returns false whether or not the target belongs to an AccountAdapter.
            false
        } else {
            false
        }
    }

}
