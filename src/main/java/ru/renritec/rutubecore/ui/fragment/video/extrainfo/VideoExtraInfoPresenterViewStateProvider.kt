package ru.renritec.rutubecore.ui.fragment.video.extrainfo

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

// Moxy resolves this class by its generated name.
open class `VideoExtraInfoPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Moxy routes the presenter's viewState commands through the state returned here.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `VideoExtraInfoView$$State`()
    }
}
