/*
 * Loads the current user's profile and handles logout for the profile screen. Construction injects
 * dependencies, builds the repository and immediately starts loading. Results reach the view only
 * through viewState. An unauthorized error or a logout click clears the stored response and sends
 * the view to a login or profile screen.
 */
package ru.renritec.app.ui.fragment.profile

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import javax.inject.Inject
import ru.renritec.app.RtApp
import ru.renritec.app.manager.analytics.AnalyticsProvider
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum
import ru.renritec.app.manager.auth.TvAuthManager
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions
import ru.renritec.renritecAnalytics.model.keys.AnalyticsKeys
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcherState

@InjectViewState
class TvProfilePresenter : MvpPresenter<TvProfileView>() {

    @Inject
    internal lateinit var networkExecutor: RtNetworkExecutor
    @Inject
    internal lateinit var authManager: TvAuthManager
    @Inject
    lateinit var analyticsProvider: AnalyticsProvider

    private val repository: TvProfileRepository

    /**
     * Order matters here. Injection must come first, or reading the lateinit networkExecutor would
     * throw. Only then can the repository be built and loading start.
     */
    init {
        RtApp.component.inject(this)
        repository = TvProfileRepository(networkExecutor)
        loadUserInfo()
    }

    private fun loadUserInfo() {
        viewState.switchTo(ViewSwitcherState.LOADING)
        // On success the view switches to DATA, and the avatar and name are set only when they are
        // non-null.
        repository.loadUserInfo(
            onSuccessCallback = {
                viewState.switchTo(ViewSwitcherState.DATA)
                it.avatarUrl?.let(viewState::setAvatarUrl)
                it.name?.let(viewState::setUsername)
            },
            onErrorCallback = {
                if (it.unauthorized()) {
                    // Clearing the response and redirecting happen only when logout reports
                    // success.
                    if (authManager.logout()) {
                        authManager.clearResponse()
                        viewState.goToLinkLogin()
                    }
                }
            }
        )
    }

    override fun onDestroy() {
        // Releases the repository when the presenter is destroyed.
        repository.onDestroy()
    }

    fun onLogoutClick() {
        // The click event is sent before the logout attempt, so it is recorded even when logout
        // returns false.
        analyticsProvider.sendEvent(
            TvAnalyticsEventsEnum.PERSONAL_ACCOUNT,
            mapOf(
                AnalyticsKeys.ACTION to AnalyticsActions.CLICK
            )
        )

        if (authManager.logout()) {
            authManager.clearResponse()
            viewState.onLogout()
        }
    }

    /**
     * The fragment calls this on each resume.
     */
    fun sendScreenShowAnalyticsEvent() {
        analyticsProvider.sendEvent(
            TvAnalyticsEventsEnum.SCREEN_SHOW,
            mapOf(
                AnalyticsKeys.ACTION to AnalyticsActions.SHOW
            )
        )
    }
}
