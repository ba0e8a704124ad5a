/*
 * Gives the MVP library a new BrowserViewState each time it asks for the browser presenter's view
 * state.
 */
package ru.renritec.app.ui.fragment.web

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class BrowserFragmentPresenterViewStateProvider : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return BrowserViewState()
    }
}
