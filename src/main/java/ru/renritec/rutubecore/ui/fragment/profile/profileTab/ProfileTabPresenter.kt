/*
 * Calls showProfile from its constructor. It reports an authorization start with source main
 * through the root presenter's auth tracker, then sends openProfile to the view state, which
 * delivers it to the view.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profileTab

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter

@InjectViewState
class ProfileTabPresenter(
    private val rootPresenter: RootPresenter
) : MvpPresenter<ProfileTabView>() {

    init {
        showProfile()
    }

    fun showProfile() {
        rootPresenter.authAnalyticsTracker.trackAuthorizationStarted(
            "main",
            null
        )
        viewState.openProfile()
    }
}
