/*
 * Holds a SearchDetailedSuggestView as a RecyclerView row and passes each DetailedSuggestion
 * unchanged to the view's onBind.
 */
package ru.renritec.app.ui.fragment.search.adapter.holder.suggest

import androidx.recyclerview.widget.RecyclerView
import ru.renritec.mutliplatform.shared.search.suggestions.DetailedSuggestion

class SearchDetailedSuggestHolder(
    private val view: SearchDetailedSuggestView
) : RecyclerView.ViewHolder(view) {

    fun onBind(item: DetailedSuggestion) {
        view.onBind(item)
    }
}
