/*
 * Supplies Moxy with the view state that records and replays DescriptionView commands for this
 * presenter.
 */
package ru.renritec.rutubecore.ui.fragment.description

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

internal class `DescriptionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `DescriptionView$$State`()
}
