package ru.renritec.app.ui.fragment.showcase

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Written from its caller: MoxyReflector finds this class by the presenter's name and Moxy's MvpPresenter takes its
 * view state. Without it ShowcasePresenter's viewState was null, so showShowcase threw a NullPointerException on the
 * main thread when the feed answered; the state queues the commands while no view is attached.
 */
open class `ShowcasePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ShowcaseView$$State`()
    }
}
