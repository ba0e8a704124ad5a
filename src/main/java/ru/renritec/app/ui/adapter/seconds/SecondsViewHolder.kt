/*
 * Shows one seconds row in its selected or unselected state. Selected rows get the accent color
 * and a visible check image, and other rows get the theme's button text color with the image
 * hidden.
 */
package ru.renritec.app.ui.adapter.seconds

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.renritec.app.R

class SecondsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val image: ImageView? = itemView.findViewById(R.id.rsCheck)
    val text: TextView? = itemView.findViewById(R.id.rsTV)

    fun setSelected(isSelected: Boolean) {
        text?.let {
            val color = if (isSelected) {
                ContextCompat.getColor(it.context, R.color.colorAccent)
            } else {
                // Reads buttonTextColor from the current theme and falls back to white if the
                // theme does not set it. The TypedArray is recycled once its value is read.
                val ta = it.context.obtainStyledAttributes(IntArray(1){R.attr.buttonTextColor})
                val themeColor = ta.getColor(0, Color.WHITE)
                ta.recycle()
                themeColor
            }
            it.setTextColor(color)
            // The check image is only updated when the text view exists.
            image?.visibility = if (isSelected) View.VISIBLE else View.GONE
        }
    }
}
