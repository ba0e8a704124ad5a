/*
 * Keeps the filter choices being edited in the dialog, starting from the incoming SearchFilters.
 * It reports each change of date or duration to the view as a label string resource.
 */
package ru.renritec.rutubecore.ui.fragment.dialogs.searchfilters

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import ru.renritec.rutubecore.model.search.filter.SearchFilterDate
import ru.renritec.rutubecore.model.search.filter.SearchFilterDuration
import ru.renritec.rutubecore.model.search.filter.SearchFilterOrder
import ru.renritec.rutubecore.model.search.filter.SearchFilters

@InjectViewState
class SearchFiltersDialogPresenter(filters: SearchFilters) :
    MvpPresenter<SearchFiltersDialogView>() {

    private var order: SearchFilterOrder
    private var date: SearchFilterDate
    private var duration: SearchFilterDuration

    init {
        order = filters.order
        date = filters.date
        duration = filters.duration
        // Labels are queued at construction, so the dialog shows the initial choices once it
        // attaches.
        viewState.setAddedText(date.stringRes)
        viewState.setDurationText(duration.stringRes)
    }

    /**
     * Order has no setter here, so it passes through unchanged from the incoming filters.
     */
    fun compileFilters(): SearchFilters {
        return SearchFilters(order, date, duration)
    }

    fun onAddedChanged(item: SearchFilterDate) {
        date = item
        viewState.setAddedText(date.stringRes)
    }

    fun onDurationChanged(item: SearchFilterDuration) {
        duration = item
        viewState.setDurationText(duration.stringRes)
    }
}
