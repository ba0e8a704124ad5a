/*
 * Supplies the view-state object for FillDataPresenter: a new FillDataView$$State that queues view
 * commands and replays them.
 */
package ru.renritec.app.ui.fragment.profile.filldata

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `FillDataPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState() : MvpViewState<out MvpView> =
        `FillDataView$$State`()
}
