/*
 * Holds the icon and text views of one autocomplete row and picks the icon by where the suggestion
 * came from.
 */
package ru.renritec.app.ui.adapter.search

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.renritec.app.R
import ru.renritec.app.model.search.AutocompleteItem

class SearchAutocompleteHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val icon: ImageView? = itemView.findViewById(R.id.raIcon)
    val textView: TextView? = itemView.findViewById(R.id.raText)
    fun setSource(source: AutocompleteItem.SOURCE) {
        // The when has no else branch and is used as a value, so a new SOURCE value will not
        // compile until it gets an icon here.
        icon?.setImageResource(when (source) {
                    AutocompleteItem.SOURCE.SERVER -> R.drawable.ic_search_2_x_white
                    AutocompleteItem.SOURCE.HISTORY -> R.drawable.ic_search_history
                })
    }
}
