/*
 * Binds integer items of a single-choice list into SecondsViewHolder rows, flagging a row as
 * selected only when a selection exists and equals its position.
 */
package ru.renritec.rutubecore.ui.adapter.seconds

import android.view.ViewGroup
import ru.renritec.rutubecore.ui.adapter.SingleChoiseAdapter

class SecondsAdapter(selectionClickListener: ((Int, Int) -> Unit)?) :
    SingleChoiseAdapter<Int, SecondsViewHolder>(selectionClickListener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SecondsViewHolder {
        return SecondsViewHolder(parent)
    }

    override fun onBindViewHolder(holder: SecondsViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // When getItemAt yields null, only the base class's binding applies to the row.
        getItemAt(position)?.let {
            val selectedPosition = getSelectedPosition()
            holder.bindSeconds(it, selectedPosition != null && position == selectedPosition)
        }
    }


}
