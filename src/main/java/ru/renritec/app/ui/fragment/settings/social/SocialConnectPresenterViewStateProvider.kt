/*
 * Supplies Moxy with the command-recording view state that SocialConnectPresenter uses as its
 * viewState, creating a new instance on each call.
 */
package ru.renritec.app.ui.fragment.settings.social

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Отдаёт ViewState для SocialConnectPresenter.
 */
open class `SocialConnectPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView?> {
        return `SocialConnectView$$State`()
    }
}
