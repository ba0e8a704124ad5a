/*
 * Drives the password-recovery screen: it prefills the login, sends a recovery request for a
 * login, and shows a success or error dialog depending on the outcome. While a request runs, the
 * screen is locked. The listener's callbacks report analytics and unlock the screen. Click
 * handlers hand navigation back to a RootPresenter. All screen updates go through viewState, so
 * they are queued for the view.
 */
package ru.renritec.app.ui.fragment.recovery

import android.content.Context
import android.text.TextUtils
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.manager.analytics.AEvent
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.ui.activity.tabs.RootPresenter
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.auth.RtPasswordRecoveryRequest
import ru.renritec.rutubeapi.network.request.auth.RtPasswordRecoveryResponse
import ru.renritec.testapp.ui.AbstractRequestListener
import javax.inject.Inject

@InjectViewState
class RecoveryFragmentPresenter : MvpPresenter<RecoveryView>() {
    @Inject internal lateinit var context: Context
    @Inject lateinit var networkExecutor: RtNetworkExecutor
    @Inject internal lateinit var authorizationManager: AuthorizationManager
    @Inject internal lateinit var analyticsManager: AnalyticsManager

    private var currentRequestId: Long? = null
    /**
     * Set from outside. While it is null, both click handlers do nothing.
     */
    var parentPresenter: RootPresenter? = null

    /**
     * Injection has to come before the analytics call. Otherwise the lateinit analyticsManager is
     * read before it is set and throws.
     */
    init {
        RtApp.component.inject(this)
        analyticsManager.sendEvent(AEvent("ScreenRemindPassword"))
    }

    /**
     * Both click handlers make the same openAuth call. They differ only in the label string they
     * pass.
     */
    fun onEnterClick() {
        parentPresenter?.openAuth("Recovery, enter click")
    }

    fun onRecoverySucessClick() {
        parentPresenter?.openAuth("Remind Password Success")
    }

    /**
     * Locks the screen and starts the timed try event before sending the request. The anonymous
     * listener then reports the result back through viewState.
     */
    fun passwordRecovery(login: String) {
        viewState.lockScreen()

        analyticsManager.sendEvent(AEvent("RemindPasswordTry"), true)
        currentRequestId = networkExecutor.execute(
                RtPasswordRecoveryRequest(login),
                object : AbstractRequestListener<RtPasswordRecoveryResponse>() {

                    override fun onSuccess(successResponse: RtPasswordRecoveryResponse) {

                        analyticsManager.sendEvent(AEvent("RemindPasswordSuccess"))
                        // TextUtils.isEmpty is true for both null and "", so either case falls
                        // back to the generic sent-email text. That also keeps the !! on the next
                        // branch from being reached with null.
                        if (TextUtils.isEmpty(successResponse.message)) {
                            viewState.showSuccessDialog(context.getString(R.string.recovery_email_sent_msg))
                        } else {
                            viewState.showSuccessDialog(successResponse.message!!)
                            analyticsManager.sendEvent(AEvent("RemindPasswordTry"), true)
                        }
                    }

                    // Ends the timed try event and undoes the lockScreen done in passwordRecovery.
                    override fun onAfterRequest(response: RtPasswordRecoveryResponse?) {

                        analyticsManager.finishTimedEvent("RemindPasswordTry")
                        viewState.unlockScreen()
                    }

                    override fun onError(response: RtPasswordRecoveryResponse?) {
                        analyticsManager.logError("RemindPasswordFailure", "Status code " + response?.code)
                        // A dialog shows the server's first email message only for code 400 with a
                        // non-empty first entry. For example, code 400 with email ["Unknown
                        // address"] shows that text, while code 500, a null response or an empty
                        // list shows the generic error string.
                        if (response != null && response.code == 400 && response.email != null && response.email!!.isNotEmpty() && !TextUtils.isEmpty(response.email!![0])) {
                            viewState.showErrorDialog(response.email!![0])
                        } else {
                            viewState.showErrorDialog(context.getString(R.string.something_wrong_description))
                        }
                    }
                }
        )
    }

    /**
     * super.attachView runs first so the view is registered before the stored login is pushed to
     * it.
     */
    override fun attachView(view: RecoveryView?) {
        super.attachView(view)
        viewState.setLogin(authorizationManager.login)
    }
}
