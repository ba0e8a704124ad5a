/*
 * Runs the phone-linking flow for a signed-in user: check the number, request an SMS password if
 * none was sent, then link the phone and refresh the user's info. Each network call goes through
 * the injected RtNetworkExecutor, and its listener reports back only through viewState. The view
 * drives the screen steps, DATA1 then DATA2, with LOADING in between, and calls
 * processForwardStates and processBackStates with its own stack of states. The last login and
 * password are kept here so that a forward step can resend them without new input.
 */
package ru.renritec.app.ui.fragment.profile.fillphone

import android.content.Context
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import java.net.SocketTimeoutException
import java.util.Stack
import javax.inject.Inject
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.manager.auth.TvAuthManager
import ru.renritec.app.ui.model.Password
import ru.renritec.app.ui.model.PhoneLogin
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.base.BaseResponse
import ru.renritec.rutubeapi.network.request.phone.RtPhoneCheckPhoneNumberRequest
import ru.renritec.rutubeapi.network.request.phone.RtPhoneCheckPhoneNumberResponse
import ru.renritec.rutubeapi.network.request.phone.RtPhoneLinkRequest
import ru.renritec.rutubeapi.network.request.phone.RtPhoneLinkResponse
import ru.renritec.rutubeapi.network.request.phone.RtPhoneSendSmsPasswordRequest
import ru.renritec.rutubeapi.network.request.phone.RtPhoneSendSmsPasswordResponse

@InjectViewState
class FillPhonePresenter : MvpPresenter<FillPhoneView>() {

    /**
     * Written by setCredentials, callSMSService and checkPhoneNumber, and read by
     * processForwardStates.
     */
    private var lastLogin: PhoneLogin? = null
    private var lastPass: Password? = null

    // States that are skipped when navigating back
    private val stepStates = listOf(FillPhoneState.LOADING, FillPhoneState.ERROR)

    private var currentRequestId: Long? = null
    private val TAG: String by lazy { FillPhonePresenter::class.java.simpleName }

    @Inject
    internal lateinit var networkExecutor: RtNetworkExecutor

    @Inject
    internal lateinit var context: Context

    @Inject
    internal lateinit var endpoint: Endpoint

    @Inject
    internal lateinit var authManager: TvAuthManager

    init {
        // Field injection runs here, so every @Inject field is set before any method can use it.
        RtApp.component.inject(this)
    }

    /**
     * onFinish is only ever called with true; a response whose success flag is not true shows the
     * generic error instead, and failures go to checkResponseError.
     */
    private fun callLinkPhoneWithSMSPassword(onFinish: (linked: Boolean) -> Unit, login: String, password: String) {

        currentRequestId = networkExecutor.execute(RtPhoneLinkRequest(login, password), object : AbstractRequestListener<RtPhoneLinkResponse>() {
            override fun onAfterRequest(response: RtPhoneLinkResponse?) {
            }

            override fun onError(response: RtPhoneLinkResponse) {
                checkResponseError(response, response.getPhoneErrorMessage())
            }

            override fun onSuccess(successResponse: RtPhoneLinkResponse) {
                if (successResponse.success == true) {
                    onFinish(true)
                } else {
                    viewState.showErrorDialog(text = context.getString(R.string.something_wrong_description))
                }
            }
        })

    }

    /**
     * The message fallback depends on the failure kind: a timeout always shows the timeout header
     * and body and ignores msg; code 400 with a null msg shows wrong_credentials_msg; any other
     * code with a null msg shows something_wrong_description.
     */
    fun checkResponseError(response: BaseResponse, msg: String?) {

        if (response.exception is SocketTimeoutException) {
            viewState.showErrorDialog(context.getString(R.string.info_network_timeout_msg_header), context.getString(R.string.info_network_timeout_msg_body))
        } else if (response.code == 400) {
            if (msg != null) {
                viewState.showErrorDialog(text = msg)
            } else {
                viewState.showErrorDialog(text = context.getString(R.string.wrong_credentials_msg))
            }
        } else {
            if (msg != null) {
                viewState.showErrorDialog(text = msg)
            } else {
                viewState.showErrorDialog(text = context.getString(R.string.something_wrong_description))
            }
        }
    }

    /**
     * For the number check, a null server message falls back to please_set_phone rather than a
     * generic error, and there is no special case for code 400.
     */
    private fun checkResponseError(response: RtPhoneCheckPhoneNumberResponse) {
        val msg = response.getPhoneErrorMessage()
        if (response.exception is SocketTimeoutException) {
            viewState.showErrorDialog(context.getString(R.string.info_network_timeout_msg_header), context.getString(R.string.info_network_timeout_msg_body))
        } else if (msg != null) {
            viewState.showErrorDialog(text = msg)
        } else {
            viewState.showErrorDialog(text = context.getString(R.string.please_set_phone))
        }
    }

    /**
     * Stores the credentials that processForwardStates replays later; null values are accepted
     * here and rejected only at send time.
     */
    fun setCredentials(login: PhoneLogin?, password: Password?) {
        lastLogin = login
        lastPass = password
    }

    fun callLinkPhoneWithSMSPassword(login: PhoneLogin?, password: Password?) {

        // The phone is validated before the password, so when both are bad only the phone error is
        // shown.
        if (login == null || login.isNotValid()) {
            viewState.showErrorDialog(text = context.getString(R.string.please_set_phone))
            return
        }
        if (password == null || password.isNotValid()) {
            viewState.showErrorDialog(text = context.getString(R.string.password_is_wrong))
            return
        }

        viewState.switchToState(FillPhoneState.LOADING)
        callLinkPhoneWithSMSPassword({ linked ->
            if (linked) {
                // The link step expects a user to already be signed in; once the link succeeds,
                // that user's info is reloaded so it includes the new phone.
                val user = authManager.authorizedUser!!
                authManager.updateUserInfo(user) { ok: Boolean, errorMessage: String ->
                    if (ok) {
                        viewState.showSuccess("")
                    } else {
                        viewState.showErrorDialog(text = errorMessage)
                    }
                }
            }
        }, login.value, password.value)

    }

    fun callSMSService(login: PhoneLogin?) {
        // lastLogin is overwritten before the null check, so a null login also clears the stored
        // one.
        lastLogin = login
        if (login == null) return

        // Only onError is overridden here, so a successful send produces no view command from this
        // presenter.
        currentRequestId = networkExecutor.execute(RtPhoneSendSmsPasswordRequest(login.value), object : AbstractRequestListener<RtPhoneSendSmsPasswordResponse>() {
            override fun onAfterRequest(response: RtPhoneSendSmsPasswordResponse?) {
            }

            override fun onError(response: RtPhoneSendSmsPasswordResponse) {
                val msg = response.getPhoneErrorMessage()
                checkResponseError(response, msg)
            }
        })

    }

    /**
     * referer is not used in the body; DATA1 forwards call it with an empty string.
     */
    fun checkPhoneNumber(login: PhoneLogin?, referer: String?) {
        if (login == null || login.isNotValid()) {
            viewState.showErrorDialog(text = context.getString(R.string.please_set_phone))
            return
        } else {
            lastLogin = login
        }
        viewState.switchToState(FillPhoneState.LOADING)
        currentRequestId = networkExecutor.execute(RtPhoneCheckPhoneNumberRequest(login.value), object : AbstractRequestListener<RtPhoneCheckPhoneNumberResponse>() {
            override fun onAfterRequest(response: RtPhoneCheckPhoneNumberResponse?) {
            }

            override fun onError(response: RtPhoneCheckPhoneNumberResponse) {
                super.onError(response)
                checkResponseError(response)
            }

            override fun onSuccess(successResponse: RtPhoneCheckPhoneNumberResponse) {
                // An "ok" status is handled as a number that cannot be used for linking, so it
                // shows the please_set_phone error and the screen stays on the current step.
                if (RtPhoneCheckPhoneNumberResponse.StatusType.ok.toString().equals(successResponse.status)) {
                    viewState.showErrorDialog(text = context.getString(R.string.please_set_phone))
                } else {
                    // Request the SMS password if it has not been sent yet
                    if (successResponse.sent != null && !successResponse.sent!!) callSMSService(login)
                    // Switching to DATA2 happens whether or not an SMS was requested just now.
                    viewState.switchToState(FillPhoneState.DATA2)
                }
            }
        })
    }

    fun processBackStates(prevState: FillPhoneState?, curState: FillPhoneState?, states: Stack<FillPhoneState>) {
        // closeFragment is sent before the stack is inspected, so it is issued on every back
        // press.
        viewState.closeFragment(FillPhoneResult())
        var state: FillPhoneState? = null
        try {
            // Pops until a state outside stepStates appears, for example stack [DATA1, LOADING]
            // pops LOADING and then DATA1, which is shown. On an empty stack, Stack.pop throws
            // EmptyStackException, which is caught, so state stays null.
            state = states.pop()
            while (stepStates.contains(state)) {
                state = states.pop()
            }
        } catch (e: Exception) {
        }
        if (state != null) {
            viewState.switchToState(state)
        } else {
            viewState.closeFragment(FillPhoneResult())
        }
    }

    fun processForwardStates(prevState: FillPhoneState?, curState: FillPhoneState?, states: Stack<FillPhoneState>) {

        // Leaving DATA1 checks the stored number, and leaving DATA2 links with the stored
        // credentials; any other state does nothing.
        if (curState == FillPhoneState.DATA1) {
            this.checkPhoneNumber(lastLogin,"")
        } else if (curState == FillPhoneState.DATA2) {
            this.callLinkPhoneWithSMSPassword(lastLogin, lastPass)
        }
    }
}
