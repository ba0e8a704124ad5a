/*
 * Supplies the MVP library with the view-state object for the fill-phone presenter, creating a new
 * FillPhoneView$$State on each call.
 */
package ru.renritec.app.ui.fragment.profile.fillphone

import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `FillPhonePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<FillPhoneView> {
        return `FillPhoneView$$State`()
    }
}
