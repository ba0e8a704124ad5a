/*
 * Gives BrowserFragmentPresenter its view state, creating a new `BrowserView$$State` on every
 * call.
 */
package ru.renritec.rutubecore.ui.fragment.web

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `BrowserFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `BrowserView$$State`()
    }
}
