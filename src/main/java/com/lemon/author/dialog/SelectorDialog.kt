/*
 * Shows a bottom-sheet list of strings in a RecyclerView, optionally paired by index with icons
 * and per-row text colors. The callers fill items, icons, dialogTitle and the two lambdas before
 * showing the dialog. onCreate wires the adapter, the click forwarding and the cancel button.
 * onStart rebinds every row and applies the title each time the dialog is shown, so settings
 * changed between shows take effect.
 */
package com.lemon.author.dialog

import app.adapter.BindingAdapter
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrinia.base.dialog.CCBaseDialog
import com.lemon.author.R
import com.lemon.author.databinding.DialogSelectorBinding
import com.lemon.author.databinding.ItemDialogSelectorBinding
import androidx.core.view.isGone
import androidx.core.view.isVisible

class SelectorDialog(context: Context) : CCBaseDialog<DialogSelectorBinding>(context) {

    var textColorProvider: ((Int) -> Int)? = null

    /**
     * The adapter receives this same list when it is created. setItems therefore refills it in
     * place rather than replacing it.
     */
    val items: MutableList<String> = ArrayList()

    /**
     * Icons are matched to items by index. A shorter icons list leaves the later rows without an
     * icon.
     */
    private val icons: MutableList<Int> = ArrayList()

    var onItemClickListener: ((Int) -> Unit)? = null

    private val adapter by lazy {
        object : BindingAdapter<String, ItemDialogSelectorBinding>(items) {

            override fun onBindViewHolder(
                holder: BindingAdapter.BindingViewHolder<ItemDialogSelectorBinding>,
                position: Int,
                item: String?
            ) {
                holder.binding.tvItem.text = item
                // For example, with three items and one icon, row 0 shows the icon and rows 1 and
                // 2 hide the view. Hiding it also clears an icon left on a recycled holder.
                val icon = icons.getOrNull(position)
                icon?.also {
                    holder.binding.ivIcon.isVisible = true
                    holder.binding.ivIcon.setImageResource(it)
                } ?: let {
                    holder.binding.ivIcon.isGone = true
                }
                // -1 means the default text color
                textColorProvider?.let {
                    // A value of -1 resets the row to textColorMain, so a recycled row does not
                    // keep an earlier row's color. With no provider set, the text color is never
                    // touched.
                    val color = it(position)
                    if (color != -1) {
                        holder.binding.tvItem.setTextColor(color)
                    } else {
                        holder.binding.tvItem.setTextColor(this@SelectorDialog.dialogContext.getColor(R.color.textColorMain))
                    }
                }
            }
        }
    }

    var dialogTitle: String = ""

    /**
     * Changes made while the dialog is showing appear only after a later onStart refreshes the
     * adapter.
     */
    fun setItems(data: List<String>) {
        items.clear()
        items.addAll(data)
    }

    fun setIcons(data: List<Int>) {
        icons.clear()
        icons.addAll(data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            setGravity(Gravity.BOTTOM)
        }
        // position is the clicked item's index in items; the dialog stays open after a click.
        adapter.setOnItemClickListener { _, _, position ->
            onItemClickListener?.invoke(position)
        }
        binding.rv.layoutManager = LinearLayoutManager(dialogContext)
        binding.rv.adapter = adapter
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Refreshes the rows so they reflect the items, icons and color provider set since the
        // last show.
        adapter.notifyDataSetChanged()
        binding.tvTitle.text = dialogTitle
        // An empty title hides the title view entirely.
        binding.tvTitle.isGone = dialogTitle.isEmpty()
    }
}
