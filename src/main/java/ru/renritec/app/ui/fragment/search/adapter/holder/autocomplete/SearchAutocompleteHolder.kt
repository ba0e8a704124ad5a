/*
 * Wraps a SearchAutoCompleteView as a RecyclerView row and forwards each bind, with the optional
 * history-removal callback, straight to that view.
 */
package ru.renritec.app.ui.fragment.search.adapter.holder.autocomplete

import androidx.recyclerview.widget.RecyclerView
import callbacks.ActionCallback
import ru.renritec.mutliplatform.shared.search.suggestions.AutocompleteItem

class SearchAutocompleteHolder(
    private val view: SearchAutoCompleteView
) : RecyclerView.ViewHolder(view) {

    fun onBind(item: AutocompleteItem, removeHistoryItemClick: ActionCallback? = null) {
        view.onBind(item, removeHistoryItemClick)
    }
}
