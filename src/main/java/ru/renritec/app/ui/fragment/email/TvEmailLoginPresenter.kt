/*
 * Drives the email login flow: it validates the email, moves to the password step and sends an
 * auth request. On success it stores the returned token as the authorized user and opens the
 * profile. Dependencies are injected in init, which also sets the starting screen. Every screen
 * change is sent through Moxy's viewState. isEmailEntered records which step is showing and
 * decides what Back does.
 */
package ru.renritec.app.ui.fragment.email

import android.content.Context
import android.text.TextUtils
import android.util.Patterns
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import ru.renritec.app.RtApp
import ru.renritec.app.manager.auth.TvAuthManager
import ru.renritec.app.model.AuthorizedUser
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.auth.RtAuthRequest
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcherState
import javax.inject.Inject

@InjectViewState
class TvEmailLoginPresenter : MvpPresenter<TvEmailLoginView>() {

    @Inject
    internal lateinit var authManager: TvAuthManager
    @Inject
    internal lateinit var context: Context
    @Inject
    internal lateinit var networkExecutor: RtNetworkExecutor

    /**
     * This is true while the password step is shown. onNextClick sets it, and Back or an invalid
     * email clears it.
     */
    private var isEmailEntered: Boolean = false

    /**
     * Starts on the form rather than the spinner, at the email step, with Next disabled until
     * onEmailTextChanged sees a valid address.
     */
    init {
        RtApp.component.inject(this)
        viewState.switchTo(ViewSwitcherState.DATA)
        viewState.setEnteringEmail()
        viewState.setNextButtonActive(false)
    }

    private fun isValidEmail(target: CharSequence): Boolean {
        // Empty input is rejected before the platform email pattern is run.
        if (TextUtils.isEmpty(target))
            return false
        return Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }

    /**
     * From the password step, Back returns to the email step. From the email step, it closes the
     * screen.
     */
    fun onBackClick() {
        if (isEmailEntered) {
            isEmailEntered = false
            viewState.setEnteringEmail()
        } else
            viewState.closeScreen()
    }

    fun onEmailTextChanged(text: String) {
        viewState.setNextButtonActive(isValidEmail(text))
    }

    /**
     * Checks run in order: an invalid email goes back to the email step, a blank password moves to
     * the password step, and only when both pass is the request sent. For example, a valid email
     * with an empty password field lands on the password step.
     */
    fun onNextClick(email: String, password: String) {
        when {
            !isValidEmail(email) -> {
                viewState.setEnteringEmail()
                isEmailEntered = false
            }
            password.isNullOrBlank() -> {
                viewState.setEnteringPassword(email)
                isEmailEntered = true
            }
            else -> {
                viewState.switchTo(ViewSwitcherState.LOADING)
                networkExecutor.execute(RtAuthRequest(email, password)) {
                    // A null response, a failed result and a blank token all count as failure. The
                    // form is restored at the password step with the same email, and a toast is
                    // shown.
                    if (it != null && it.isSuccess() && !it.token.isNullOrBlank()) {
                        val tmpUserCreationDate = System.currentTimeMillis()
                        // The creation time is the current clock, and the stored email is a fixed
                        // literal rather than the typed address.
                        authManager.authorizedUser = (
                            AuthorizedUser(
                                tmpUserCreationDate,
                                it.token!!,
                                "tmpUser@mail.example"
                            )
                        )
                        viewState.goToProfile()
                    } else {
                        viewState.switchTo(ViewSwitcherState.DATA)
                        viewState.showCantLoginError()
                        viewState.setEnteringPassword(email)
                    }
                }
            }
        }
    }

    fun onPasswordTextChanged(text: String) {
        // Any non-blank password enables Next, with no length or content rule.
        viewState.setNextButtonActive(!text.isNullOrBlank())
    }

}
