/*
 * Lets the MVP library obtain a fresh RegisterView state object, one new instance for each call.
 */
package ru.renritec.app.ui.fragment.register

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `RegisterFragmentPresenter$$ViewStateProvider` : ViewStateProvider(){
    override fun getViewState(): MvpViewState<out MvpView> {
        return `RegisterView$$State`()
    }
}
