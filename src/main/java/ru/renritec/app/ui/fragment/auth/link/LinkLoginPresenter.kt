/*
 * Drives the activation-code login screen. On creation it fills its injected fields, registers
 * itself as the code manager's listener and calls reloadCode; on destroy it cancels the manager's
 * timers and requests and unregisters. Results of the user-info update come back through the base
 * presenter's callbacks. Success sends an authorization analytics event before the base handling
 * runs. Failure logs out and returns the view to link login. The screen-show event is sent only
 * when a caller invokes sendScreenShowAnalyticsEvent.
 */
package ru.renritec.app.ui.fragment.auth.link

import com.arellomobile.mvp.InjectViewState
import javax.inject.Inject
import ru.renritec.app.RtApp
import ru.renritec.app.manager.analytics.AnalyticsProvider
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum
import ru.renritec.app.manager.auth.TvAuthManager
import ru.renritec.app.manager.authWithCode.TvAuthWithCodeManager
import ru.renritec.app.ui.fragment.auth.base.LinkLoginUpdateUserInfoPresenter
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions
import ru.renritec.renritecAnalytics.model.keys.AnalyticsKeys
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor

/**
 * Presenter для авторизации через код активации
 */

@InjectViewState
class LinkLoginPresenter : LinkLoginUpdateUserInfoPresenter<LinkLoginView>() {

    @Inject
    override lateinit var authManager: TvAuthManager

    @Inject
    override lateinit var authWithCodeManager: TvAuthWithCodeManager

    @Inject
    override lateinit var networkExecutor: RtNetworkExecutor

    @Inject
    lateinit var analyticsProvider: AnalyticsProvider

    init {
        // Injection must come first, because setListener and reloadCode read lateinit fields that
        // would otherwise throw on access.
        RtApp.component.inject(this)
        authWithCodeManager.setListener(this)
        reloadCode()
    }

    override fun onDestroy() {
        authWithCodeManager.cancelTimersAndRequests()
        // Clears the manager's reference to this presenter once it is destroyed.
        authWithCodeManager.setListener(null)
    }

    /**
     * Routes the base presenter's view calls through Moxy's viewState, so they are queued when no
     * view is attached.
     */
    override val view: LinkLoginView get() = viewState

    override fun onErrorUpdateUser() {
        // The response is cleared and the view redirected only when logout returns true; on false
        // the screen stays as it is.
        if (authManager.logout()) {
            authManager.clearResponse()
            viewState.goToLinkLogin()
        }
    }

    override fun onSuccessUpdateUser() {
        analyticsProvider.sendEvent(TvAnalyticsEventsEnum.AUTHORIZATION, mapOf(
                AnalyticsKeys.ACTION to AnalyticsActions.AUTHORIZATION_SUCCESSFUL
        ))
        super.onSuccessUpdateUser()
    }

    fun sendScreenShowAnalyticsEvent() {
        analyticsProvider.sendEvent(TvAnalyticsEventsEnum.SCREEN_SHOW, mapOf(
                AnalyticsKeys.ACTION to AnalyticsActions.SHOW
        ))
    }
}
