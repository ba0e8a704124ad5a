/*
 * Keeps one selected row in a RecyclerView adapter. A click on a bound row selects it and redraws
 * the old and new rows. It then passes the row's item and position to the optional listener.
 */
package ru.renritec.rutubecore.ui.adapter

import androidx.recyclerview.widget.RecyclerView

import ru.renritec.uikit.adapters.BaseSupplementingAdapter

abstract class SingleChoiseAdapter<T, H : RecyclerView.ViewHolder> (
    private var selectionClickListener: ((T, position: Int)->Unit)?
) : BaseSupplementingAdapter<T, H>() {

    private var selectedPosition: Int? = null

    fun setSelectedPosition(value: Int?){
        // A null, negative or out-of-range value is ignored and leaves the current selection as it
        // is.
        if (value != null && value < mItems.size && value >= 0) {
            selectedPosition?.let { notifyItemChanged(it) }
            selectedPosition = value
            notifyItemChanged(value)
        }
    }

    override fun onBindViewHolder(holder: H, position: Int) {
        holder.itemView.setOnClickListener {
            // Read at click time because rows can move after binding; a NO_POSITION value of -1
            // fails the range check above.
            val adapterPosition = holder.adapterPosition
            setSelectedPosition(adapterPosition)
            selectionClickListener?.let { listener ->
                listener(
                    getItemAt(holder.adapterPosition) ?: return@setOnClickListener,
                    adapterPosition
                )
            }
        }
    }

    fun getSelectedPosition(): Int? = selectedPosition
}
