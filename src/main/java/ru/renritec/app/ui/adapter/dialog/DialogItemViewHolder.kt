/*
 * Holds the views of one dialog row and sets their state from the selection flag and the icon
 * resource.
 */
package ru.renritec.app.ui.adapter.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.renritec.app.R

class DialogItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val icon: ImageView = itemView.findViewById<ImageView>(R.id.cdi_icon)
    val text: TextView = itemView.findViewById<TextView>(R.id.cdi_text)
    val select: View = itemView.findViewById(R.id.cdi_select)

    fun update(selected: Boolean, iconRes: Int) {
        text.isSelected = selected

        icon.setImageResource(iconRes)

        val isIconExist = iconRes != 0

        // With neither an icon nor a selection, the mark keeps its space as INVISIBLE. Otherwise a
        // missing mark or icon is GONE. For example, iconRes 0 with selected true shows the mark
        // and hides the icon.
        if (!isIconExist && !selected) {
            select.visibility = View.INVISIBLE
            icon.visibility = View.GONE
        } else {
            select.visibility = if (selected) View.VISIBLE else View.GONE
            icon.visibility = if (isIconExist) View.VISIBLE else View.GONE
        }
    }
}
