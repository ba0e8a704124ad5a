package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.donation

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Gives the presenter a new DonationsView$$State each time one is requested.
 */
class DonationsPresenterViewStateProvider : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `DonationsView$$State`()
}
