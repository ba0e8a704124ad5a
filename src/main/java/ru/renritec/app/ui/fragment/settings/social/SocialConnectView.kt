/*
 * Declares the two calls the social-connect presenter makes: switching loading/data state and
 * reporting passmedia link status.
 */
package ru.renritec.app.ui.fragment.settings.social

import com.arellomobile.mvp.MvpView
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcherState

interface SocialConnectView : MvpView {
    fun switchToState(state: ViewSwitcherState)

    fun setPassMediaConnected(isConnected: Boolean, username: String?)
}
