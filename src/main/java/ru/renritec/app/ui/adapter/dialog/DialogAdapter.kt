/*
 * Shows choice-dialog items in a list, marks one as selected and reports taps. Setting
 * selectedItem redraws every row. Each bind compares its position with selectedItem and passes the
 * result and the item's icon to the view holder.
 */
package ru.renritec.app.ui.adapter.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.renritec.app.R
import ru.renritec.app.ui.adapter.BaseSupplementingAdapter
import ru.renritec.app.ui.fragment.dialogs.ChoiseDialogItem

class DialogAdapter : BaseSupplementingAdapter<ChoiseDialogItem, DialogItemViewHolder>() {

    var selectedItem: Int? = null
        set(value) {
            notifyDataSetChanged()
            field = value
        }

    var onSelectedListener: ((index: Int, item: ChoiseDialogItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DialogItemViewHolder =
        DialogItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.cell_dialog_item, parent, false)
        )

    override fun onBindViewHolder(holder: DialogItemViewHolder, position: Int) {
        getItemAt(position)?.let { item ->
            holder.text.text = item.title

            holder.itemView.setOnClickListener {
                // adapterPosition is read when the tap happens, so it gives the row's current
                // place rather than the position it was bound at.
                onSelectedListener?.invoke(holder.adapterPosition, item)
            }

            holder.update(position == selectedItem, item.icon)
        }
    }
}
