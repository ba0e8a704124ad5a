/*
 * Handles the recovery tap. An invalid email gets an error dialog; otherwise the view switches to
 * loading and a password recovery request is sent, and on success the view moves to the next step
 * with the same email. Dependencies are injected from the app component during construction. The
 * id of the pending request is kept so onDestroy can cancel it.
 */
package ru.renritec.app.ui.fragment.auth.passmediarestore

import android.content.Context
import android.text.TextUtils
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import javax.inject.Inject
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.app.ui.activity.tabs.RootPresenter
import ru.renritec.app.ui.fragment.auth.Login
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.auth.RtPasswordRecoveryRequest
import ru.renritec.rutubeapi.network.request.auth.RtPasswordRecoveryResponse
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcherState

@InjectViewState
class PassMediaRestorePasswordPresenter(private val parentPresenter: RootPresenter) :
    MvpPresenter<PassMediaRestorePasswordView>() {

    @Inject
    internal lateinit var context: Context
    @Inject
    internal lateinit var networkExecutor: RtNetworkExecutor

    @Inject
    internal lateinit var analyticsManager: AnalyticsManager

    /**
     * Holds an id only while a request is pending; onAfterRequest sets it back to null.
     */
    private var currentRequestId: Long? = null

    init {
        // Runs in the constructor so context, networkExecutor and analyticsManager are set before
        // the first click arrives.
        RtApp.component.inject(this)
    }

    fun onRecoveryClick(email: Login) {

        if (email.isNotValid()) {
            viewState.showErrorDialog(context.getString(R.string.please_set_email_to_continue))
        } else {
            // Switches to loading before the request is sent, so the form is covered while
            // waiting.
            viewState.switchToState(ViewSwitcherState.LOADING)

            currentRequestId = networkExecutor.execute(
                RtPasswordRecoveryRequest(email.value),
                object : AbstractRequestListener<RtPasswordRecoveryResponse>() {
                    override fun onSuccess(successResponse: RtPasswordRecoveryResponse) {
                        viewState.go2Next(email)
                    }

                    override fun onError(response: RtPasswordRecoveryResponse) {
                        // The server text is shown only for code 400 whose email list has a
                        // non-empty first entry. Any other code, a null or empty list, or an empty
                        // first string falls back to the generic message.
                        viewState.showErrorDialog(
                            if (response.code == 400 && response.email?.isNotEmpty() == true)
                                if (!TextUtils.isEmpty(response.email?.get(0)))
                                    response.email?.get(0)!!
                                else
                                    context.getString(R.string.something_wrong_description)
                            else
                                context.getString(R.string.something_wrong_description)
                        )
                    }

                    override fun onAfterRequest(response: RtPasswordRecoveryResponse?) {
                        // Restores the form and clears the id, so onDestroy will not try to cancel
                        // a request that has already finished.
                        viewState.switchToState(ViewSwitcherState.DATA)
                        currentRequestId = null
                    }
                })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels only a request that is still pending when the presenter is destroyed.
        currentRequestId?.also { networkExecutor.cancelRequest(it) }
    }
}
