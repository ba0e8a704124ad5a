/*
 * Hands the MVP library the view state for PoolSponsorPresenter, creating a new one on each call.
 */
package ru.renritec.app.ui.fragment.video.poll.states.sponsor

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/*
* Provides the view state for PoolSponsorPresenter
*/
@Suppress("unused")
class `PoolSponsorPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<*> {
        return `PoolSponsorView$$State`()
    }
}
