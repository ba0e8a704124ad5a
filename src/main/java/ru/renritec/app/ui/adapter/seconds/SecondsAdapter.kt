/*
 * Lists second offsets for single choice. Each row is marked if it is the selected position and is
 * labelled with its signed value through the seconds string resource.
 */
package ru.renritec.app.ui.adapter.seconds

import android.view.LayoutInflater
import android.view.ViewGroup
import java.util.Formatter
import ru.renritec.app.R
import ru.renritec.app.ui.adapter.SingleChoiseAdapter

class SecondsAdapter(selectionClickListener: ((Int, Int) -> Unit)?)
    : SingleChoiseAdapter<Int, SecondsViewHolder>(selectionClickListener) {

    override fun onBindViewHolder(holder: SecondsViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.setSelected(position == selectedPosition)
        // %+d always prints a sign, so 5 becomes "+5" and -3 stays "-3".
        val time = Formatter().format("%+d", getItemAt(position))
        holder.text?.text = holder.text?.context?.getString(R.string.seconds, time)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SecondsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_seconds, parent, false)
        return SecondsViewHolder(view)
    }
}
