/*
 * Drives the password recovery screen. It checks the login, locks the view and sends a recovery
 * request through the network executor, with analytics events around each step. On success it
 * hands the login to the parent presenter for the second step; on failure it shows an error
 * dialog. Separately, it listens for authorization changes from the moment it is built until
 * onDestroy, and closes the screen when a real user signs in.
 */
package ru.renritec.app.ui.fragment.auth.recovery

import android.content.Context
import android.text.TextUtils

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
import ru.renritec.app.ui.fragment.auth.Login
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.auth.RtPasswordRecoveryRequest
import ru.renritec.rutubeapi.network.request.auth.RtPasswordRecoveryResponse

@InjectViewState
class RecoveryPresenter : MvpPresenter<RecoveryView>(), AuthorizationChangeListener {

    @Inject
    internal lateinit var context: Context

    @Inject
    internal lateinit var authorizationManager: AuthorizationManager
    @Inject
    internal lateinit var analyticsManager: AnalyticsManager
    @Inject
    internal lateinit var syncManager: SyncManager

    @Inject
    lateinit var networkExecutor: RtNetworkExecutor
    var parentPresenter: RootPresenter? = null

    /**
     * Holds the id returned by the executor for the latest recovery request; it stays null until
     * the first request is sent.
     */
    private var currentRequestId: Long? = null

    /**
     * Injection must come first, because the lateinit managers used on the next lines would
     * otherwise throw UninitializedPropertyAccessException.
     */
    init {
        RtApp.component.inject(this)

        analyticsManager.sendEvent(AEvent("ScreenRemindPassword"))
        authorizationManager.addListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        authorizationManager.removeListener(this)
    }

    /**
     * Closes the screen only if a view is attached, no sync screen is needed for this change, and
     * the new user exists and was not auto-created; for example, a logout (newUser null) leaves
     * the screen open.
     */
    override fun onAuthChanged(oldUser: AuthorizedUser?, newUser: AuthorizedUser?) {
        if (!attachedViews.isEmpty()) {
            if (syncManager.needShowSync(oldUser, newUser).not() && newUser != null && !newUser.autoCreated) {
                viewState.closeScreen()
            }
        }
    }

    fun passwordRecovery(login: Login) {
        // Returning here, before lockScreen, means an invalid login never leaves the screen locked
        // without a request to unlock it.
        if (login.isNotValid()) {
            viewState.showErrorDialog(context.getString(R.string.please_set_email_to_continue))
            return
        }

        viewState.lockScreen()
        // Starts the timed event that onAfterRequest ends under the same name.
        analyticsManager.sendEvent(AEvent("RemindPasswordTry"), true)

        currentRequestId = networkExecutor.execute(RtPasswordRecoveryRequest(login.value), object : AbstractRequestListener<RtPasswordRecoveryResponse>() {
            override fun onSuccess(successResponse: RtPasswordRecoveryResponse) {
                analyticsManager.sendEvent(AEvent("RemindPasswordSuccess"))
                // If no parent presenter was set, success only sends the analytics event and the
                // screen stays as it is.
                parentPresenter?.openPasswordRecoverySecondStep(login.value)
            }

            override fun onError(response: RtPasswordRecoveryResponse) {
                analyticsManager.sendEvent(AEvent("RemindPasswordFailure", params = mapOf("statusCode" to response.code.toString(), "SocialErrorType" to "Request error")))
                // Uses the server's own text only for status 400 with a non-empty email list whose
                // first entry is non-empty; a 500, or a 400 with an empty list, falls back to the
                // generic message.
                if (response.code != null && response.code == 400 && response.email != null && !response.email.isNullOrEmpty() && !TextUtils.isEmpty(response.email!![0])) {
                    viewState.showErrorDialog(response.email!![0])
                } else {
                    viewState.showErrorDialog(context.getString(R.string.something_wrong_description))
                }
            }

            // Undoes lockScreen and ends the timed event; the response may be null and is not
            // read.
            override fun onAfterRequest(response: RtPasswordRecoveryResponse?) {
                analyticsManager.finishTimedEvent("RemindPasswordTry")
                viewState.unlockScreen()
            }
        })
    }
}
