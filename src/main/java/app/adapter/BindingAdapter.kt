/*
 * Base for list adapters built on BaseQuickAdapter whose rows are view bindings:
 * onCreateViewHolder wraps the binding returned by inflateBinding in a BindingViewHolder, whose
 * root becomes the row view, and subclasses fill rows through holder.binding.
 */
package app.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import binding.inflateBinding

abstract class BindingAdapter<T, V : ViewBinding>(items: List<T>) :
    BaseQuickAdapter<T, BindingAdapter.BindingViewHolder<V>>(items) {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<V> {
        return BindingViewHolder(
            inflateBinding(this, context, parent, false)
        )
    }

    class BindingViewHolder<V : ViewBinding>(val binding: V) :
        RecyclerView.ViewHolder(binding.root)
}
