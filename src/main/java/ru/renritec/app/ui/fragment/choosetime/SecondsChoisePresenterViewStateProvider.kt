/*
 * Gives Moxy a new SecondsChoiseView$$State each time a view state for SecondsChoisePresenter is
 * requested.
 */
package ru.renritec.app.ui.fragment.choosetime

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `SecondsChoisePresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `SecondsChoiseView$$State`()
}
