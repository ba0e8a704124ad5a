/*
 * Watches authorization changes for as long as it lives and asks its view to close once a real
 * user is logged in. It registers with the authorization manager when constructed and unregisters
 * in onDestroy.
 */
package ru.renritec.app.ui.fragment.auth.recovery.secondStep

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter

import javax.inject.Inject

import ru.renritec.app.RtApp
import ru.renritec.app.manager.auth.AuthorizationChangeListener
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.manager.auth.AuthorizedUser
import ru.renritec.app.manager.sync.SyncManager
import ru.renritec.app.ui.activity.tabs.RootPresenter

@InjectViewState
class RecoveryEmailSecondStepPresenter : MvpPresenter<RecoveryEmailView>(), AuthorizationChangeListener {

    @Inject
    internal lateinit var authorizationManager: AuthorizationManager

    var parentPresenter: RootPresenter? = null

    @Inject
    internal lateinit var syncManager: SyncManager

    /**
     * Injection must run first because addListener uses the injected manager.
     */
    init {
        RtApp.component.inject(this)
        authorizationManager.addListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        authorizationManager.removeListener(this)
    }

    override fun onAuthChanged(oldUser: AuthorizedUser?, newUser: AuthorizedUser?) {
        // Closes only when a view is attached, needShowSync is false, and the new user exists and
        // was not auto-created. A logout, with a null newUser, leaves the screen open.
        if(attachedViews.isNotEmpty() && !syncManager.needShowSync(oldUser, newUser) && newUser != null && !newUser.autoCreated) {
            viewState.closeScreen()
        }
    }

}
