/*
 * Binds autocomplete suggestions to list rows inflated from row_autocomplete. Each row shows an
 * icon for its source and the item's formatted text, and a tap reports the item and its row
 * position to the constructor's listener.
 */
package ru.renritec.app.ui.adapter.search

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.renritec.app.R
import ru.renritec.app.model.search.AutocompleteItem
import ru.renritec.app.ui.adapter.BaseSupplementingAdapter

class SearchAutocompleteAdapter(private val clickListener: (AutocompleteItem, Int) -> Unit)
    : BaseSupplementingAdapter<AutocompleteItem, SearchAutocompleteHolder>() {
    override fun onBindViewHolder(holder: SearchAutocompleteHolder, position: Int) {
        // Rows whose item is missing or has no source are not bound, so a recycled holder keeps
        // what it showed before.
        getItemAt(position)?.let { item ->
            item.source?.let { source ->
                holder.setSource(source)
                holder.textView?.text = item.getFormattedText()
                holder.itemView?.setOnClickListener { clickListener(item, position) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchAutocompleteHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_autocomplete, parent, false)
        return SearchAutocompleteHolder(view)
    }
}
