/*
 * Returns a new PassMediaWebView$$State on each call, giving the presenter the view-state object
 * that records and replays view commands.
 */
package ru.renritec.app.ui.fragment.auth.passmediawebview

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `PassMediaWebViewPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PassMediaWebView$$State`()
    }
}
