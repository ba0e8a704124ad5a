/*
 * Drives the social-accounts settings screen: on creation and after every authorization change it
 * shows a loading state, requests the current user's linked social networks, then reports whether
 * a passmedia account is among them. Injection must run first in init, because the listener
 * registration and the first load both use the injected fields; the listener is removed again in
 * onDestroy.
 */
package ru.renritec.app.ui.fragment.settings.social

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import javax.inject.Inject
import ru.renritec.app.RtApp
import ru.renritec.app.manager.auth.AuthorizationChangeListener
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.manager.auth.AuthorizedUser
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.social.RtAvailableSocialNets
import ru.renritec.rutubeapi.network.request.social.RtLinkedSocialRequest
import ru.renritec.rutubeapi.network.utils.nullIfBlank
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcherState

@InjectViewState
final class SocialConnectPresenter : MvpPresenter<SocialConnectView>(), AuthorizationChangeListener {

    @Inject internal lateinit var authorizationManager: AuthorizationManager
    @Inject internal lateinit var networkExecutor: RtNetworkExecutor

    init {
        RtApp.component.inject(this)

        authorizationManager.addListener(this)

        reloadData()
    }

    override fun onDestroy() {
        authorizationManager.removeListener(this)

        super.onDestroy()
    }

    override fun onAuthChanged(oldUser: AuthorizedUser?, newUser: AuthorizedUser?) {
        reloadData()
    }

    private fun reloadData() {
        viewState.switchToState(ViewSwitcherState.LOADING)

        val userId = authorizationManager.authorizedUser?.userId?.toString() ?: "wut"

        // The callback may get a null response or an empty item list; either leaves
        // passMediaLinkedItem null, so the view receives isConnected = false and a null username.
        networkExecutor.execute(RtLinkedSocialRequest(userId)) { response ->
            val passMediaLinkedItem = response?.items?.firstOrNull {
                it.net?.name === RtAvailableSocialNets.passmedia
            }

            // DATA is shown whatever the response held, so the screen never stays on LOADING once
            // the callback runs.
            viewState.switchToState(ViewSwitcherState.DATA)
            viewState.setPassMediaConnected(passMediaLinkedItem != null, nullIfBlank(passMediaLinkedItem?.name))
        }
    }

}
