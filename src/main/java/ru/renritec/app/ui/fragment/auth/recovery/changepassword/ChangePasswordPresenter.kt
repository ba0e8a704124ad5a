/*
 * Runs the password-change step of account recovery. It checks the new password and its
 * confirmation, sends a change request with the recovery URL, and reports the result through
 * dialogs while the screen is locked. It also listens for authorization changes and closes the
 * screen once a user who was not auto-created is signed in and no sync prompt is needed.
 * Dependencies are injected in init before the listener is registered, and the listener is removed
 * again in onDestroy.
 */
package ru.renritec.app.ui.fragment.auth.recovery.changepassword

import android.content.Context

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter

import javax.inject.Inject

import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.manager.analytics.AEvent
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.app.manager.auth.AuthorizationChangeListener
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.manager.auth.AuthorizedUser
import ru.renritec.app.manager.sync.SyncManager
import ru.renritec.app.ui.activity.tabs.RootPresenter
import ru.renritec.app.ui.fragment.auth.Password
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.auth.RtChangePasswordRequest
import ru.renritec.rutubeapi.network.request.auth.RtSocialAuthResponse

@InjectViewState
class ChangePasswordPresenter : MvpPresenter<ChangePasswordView>(), AuthorizationChangeListener {

    /**
     * When this is left null, onRecoverySuccessClick does nothing, because of the safe call.
     */
    var parentPresenter: RootPresenter? = null

    @Inject internal lateinit var syncManager: SyncManager
    @Inject internal lateinit var context: Context
    @Inject lateinit var networkExecutor: RtNetworkExecutor
    @Inject internal lateinit var authorizationManager: AuthorizationManager
    @Inject internal lateinit var analyticsManager: AnalyticsManager

    init {
        // This must run first: addListener and sendEvent below read lateinit fields that are only
        // set by this injection, and reading them earlier throws.
        RtApp.component.inject(this)
        authorizationManager.addListener(this)

        // The screen event is sent once per presenter instance, at construction, not on each view
        // attach.
        analyticsManager.sendEvent(AEvent("ScreenRemindPassword"))
    }

    override fun onDestroy() {
        super.onDestroy()

        // Unregistering stops the authorization manager from calling onAuthChanged on a destroyed
        // presenter.
        authorizationManager.removeListener(this)
    }

    override fun onAuthChanged(oldUser: AuthorizedUser?, newUser: AuthorizedUser?) {
        // Changes that arrive while no view is attached are dropped here, not deferred, so
        // closeScreen is never queued for a later view.
        if (!attachedViews.isEmpty()) {
            // Close the screen only once a real (not auto-created) user is logged in and no sync is pending
            if (syncManager.needShowSync(oldUser, newUser) || newUser == null || newUser.autoCreated) {
                return
            } else {
                viewState.closeScreen()
            }
        }
    }

    fun onRecoverySuccessClick() {
        parentPresenter?.openAuth("Recovery Password Success")
    }

    fun changePassword(recoveryUrl: String, password: Password, passwordConfirmation: Password) {
        // Validity is checked before equality, so a password that is both invalid and mismatched
        // only produces the password_is_wrong message.
        if (password.isNotValid()) {
            viewState.showErrorDialog(context.getString(R.string.password_is_wrong))
            return
        }

        if (password != passwordConfirmation) {
            viewState.showErrorDialog(context.getString(R.string.password_mismatch_msg))
            return
        }

        // The screen stays locked until a callback arrives; onSuccess and onError each unlock it
        // before showing their dialog, and onAfterRequest leaves the lock as it is.
        viewState.lockScreen()
        // Only the raw value of the password is sent; the confirmation is used only for the local
        // comparison above.
        networkExecutor.execute(RtChangePasswordRequest(recoveryUrl, password.value),
                object : AbstractRequestListener<RtSocialAuthResponse>() {
                    override fun onSuccess(successResponse: RtSocialAuthResponse) {
                        viewState.unlockScreen()
                        viewState.showSuccessDialog("Пароль успешно изменен")
                    }

                    override fun onError(response: RtSocialAuthResponse) {
                        viewState.unlockScreen()
                        viewState.showErrorDialog("Не удалось сменить пароль")
                    }

                    override fun onAfterRequest(response: RtSocialAuthResponse?) {
                    }
                })
    }
}
