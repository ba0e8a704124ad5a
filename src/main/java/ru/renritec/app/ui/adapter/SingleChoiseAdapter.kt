/*
 * Base for list adapters where tapping a row makes it the single selected row, refreshes the old
 * and new rows, and then reports the tapped item and position to selectionClickListener.
 */
package ru.renritec.app.ui.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class SingleChoiseAdapter<T, H : RecyclerView.ViewHolder>(
    var selectionClickListener: ((item: T, position: Int) -> Unit)? = null
) : BaseSupplementingAdapter<T, H>() {
    var selectedPosition: Int? = null
        set(value) {
            // Null or out-of-range values are ignored and the old selection stays.
            if (value != null && value < mItems.size && value >= 0) {
                field?.let { notifyItemChanged(it) }
                field = value
                notifyItemChanged(value)
            }
        }

    override fun onBindViewHolder(holder: H, i: Int) {
        holder.itemView.setOnClickListener { _: View ->
            val position = holder.adapterPosition
            selectedPosition = position
            selectionClickListener?.let { listener ->
                getItemAt(holder.adapterPosition)?.let { item ->
                    listener.invoke(item, position)
                }
            }
        }
    }


}
