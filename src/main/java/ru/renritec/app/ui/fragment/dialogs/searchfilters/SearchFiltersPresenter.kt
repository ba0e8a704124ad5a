/*
 * Holds the filter values being edited, starting from a copy of the given SearchFilters. Each
 * handler changes one field and then sends the matching setter through viewState, so the dialog
 * always shows the presenter's values. compileFilters packs the current four values into a new
 * SearchFilters.
 */
package ru.renritec.app.ui.fragment.dialogs.searchfilters

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter

@InjectViewState
class SearchFiltersPresenter(filters: SearchFilters): MvpPresenter<SearchFiltersView>() {

    private var added: SearchFilterAdded
    private var duration: SearchFilterDuration
    private var onlyHd: Boolean
    private var onlyLive: Boolean


    /**
     * All four values are pushed at construction. The view state queues these commands and replays
     * them to the dialog when it attaches.
     */
    init {
        added = filters.added
        duration = filters.duration
        onlyHd = filters.onlyHd
        onlyLive = filters.onlyLive

        viewState.setAddedText(added.stringRes)
        viewState.setDurationText(duration.stringRes)
        viewState.setOnlyHd(onlyHd)
        viewState.setOnlyLive(onlyLive)
    }

    /**
     * The arguments are positional, in the order added, duration, onlyLive, onlyHd.
     */
    fun compileFilters(): SearchFilters = SearchFilters(
        added, duration, onlyLive, onlyHd
    )

    fun onAddedChanged(item: SearchFilterAdded) {
        added = item
        viewState.setAddedText(item.stringRes)
    }

    fun onDurationChanged(item: SearchFilterDuration) {
        duration = item
        viewState.setDurationText(item.stringRes)
    }

    fun onHdClick() {
        // This toggles the flag. For example, onlyHd false becomes true, and the view is told
        // setOnlyHd(true).
        onlyHd = !onlyHd
        viewState.setOnlyHd(onlyHd)
    }

    fun onLiveClick() {
        onlyLive = !onlyLive
        viewState.setOnlyLive(onlyLive)
    }


}
