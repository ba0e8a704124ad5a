/*
 * Supplies a new SearchFiltersDialogView state for the presenter, so its view calls are queued and
 * replayed rather than sent directly.
 */
package ru.renritec.rutubecore.ui.fragment.dialogs.searchfilters

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `SearchFiltersDialogPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        `SearchFiltersDialogView$$State`()
}
