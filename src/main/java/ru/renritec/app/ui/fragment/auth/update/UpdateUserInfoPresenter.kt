/*
 * Presenter that reloads the info of a user who is already signed in, reusing the link-login base
 * flow. The constructor injects dependencies, registers as the code manager's listener, and then
 * either starts the user-info request or sends the view to link login. onDestroy unregisters, and
 * a failed update switches the view to its user-info error panel.
 */
package ru.renritec.app.ui.fragment.auth.update

import com.arellomobile.mvp.InjectViewState
import javax.inject.Inject

import ru.renritec.app.RtApp
import ru.renritec.app.manager.auth.TvAuthManager
import ru.renritec.app.manager.authWithCode.TvAuthWithCodeManager
import ru.renritec.app.ui.fragment.auth.base.LOGIN_PROCESS_STATE
import ru.renritec.app.ui.fragment.auth.base.LinkLoginUpdateUserInfoPresenter
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor

@InjectViewState
class UpdateUserInfoPresenter : LinkLoginUpdateUserInfoPresenter<UpdateUserInfoView>() {

    @Inject
    override lateinit var authManager: TvAuthManager
    @Inject
    override lateinit var networkExecutor: RtNetworkExecutor
    @Inject
    override lateinit var authWithCodeManager: TvAuthWithCodeManager

    override val view: UpdateUserInfoView
        get() = viewState as UpdateUserInfoView

    /**
     * Runs before any view attaches, so the viewState calls here are queued by the view state and
     * replayed once the fragment attaches.
     */
    init {
        // Injection has to come first because the lateinit managers are read on the next lines.
        RtApp.component.inject(this)
        authWithCodeManager.setListener(this)

        // Needs both the authorized flag and a non-null user; if either is missing, the user is
        // sent to link login instead.
        if (authManager.isAuthorized() && authManager.authorizedUser != null) {
            // No new code is needed, so pending code timers and requests are stopped, and the
            // flags are set before callForUserInfo runs.
            authWithCodeManager.cancelTimersAndRequests()
            viewState.switchTo(LOGIN_PROCESS_STATE.LOADING)

            areJustUpdatingUserInfo = true
            isLoginInProcess = true

            callForUserInfo()
        } else {
            viewState.goToLinkLogin()
        }
    }

    override fun onDestroy() {
        // Clears the listener so the code manager stops calling into this destroyed presenter.
        authWithCodeManager.setListener(null)
    }

    override fun onErrorUpdateUser() {
        viewState.switchTo(LOGIN_PROCESS_STATE.ERROR_ON_USR_INFO)
    }
}
