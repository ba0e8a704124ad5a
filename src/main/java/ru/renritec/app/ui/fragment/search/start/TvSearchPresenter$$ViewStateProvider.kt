/*
 * Supplies the view-state object for TvSearchPresenter: each call to getViewState returns a new
 * `TvSearchView$$State`.
 */
package ru.renritec.app.ui.fragment.search.start

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Провайдер состояния экрана.
 */
class `TvSearchPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `TvSearchView$$State`()
}
