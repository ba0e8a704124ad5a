/*
 * Supplies the MVP library with a new PushDisabledView state object each time one is requested.
 */
package ru.renritec.rutubecore.ui.fragment.pushdisabled

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `PushDisabledPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `PushDisabledView$$State`()
}
