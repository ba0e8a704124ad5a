/*
 * Supplies the presenter's view state: each call returns a new NotificationView$$State that queues
 * view commands.
 */
package ru.renritec.rutubecore.ui.fragment.profile.notifications

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `NotificationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `NotificationView$$State`()
    }

}
