/*
 * Gives the library a new PassMediaSignInView$$State whenever a PassMediaSignInPresenter, marked
 * @InjectViewState, needs its view state.
 */
package ru.renritec.app.ui.fragment.auth.passmediaauth

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `PassMediaSignInPresenter$$ViewStateProvider` :
    ViewStateProvider() {
    /**
     * @return view state instance
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PassMediaSignInView$$State`()
    }
}
