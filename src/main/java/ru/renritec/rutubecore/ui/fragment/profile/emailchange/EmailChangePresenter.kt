/*
 * Keeps the old and new email, checks them, and saves the new one through
 * `ProfileSettingsRepository`. It reports loader, button, error, snackbar and finish state to the
 * view through Moxy's `viewState`. The injection in `init` must come before the repository is
 * built, because the repository takes the injected `networkExecutor`. Reading a `lateinit` field
 * before injection would throw.
 */
package ru.renritec.rutubecore.ui.fragment.profile.emailchange

import android.content.Context
import androidx.core.util.PatternsCompat
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import javax.inject.Inject
import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.core.PopupNotificationManager
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.multipassprofile.RtMultipassProfileResponse
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.ui.fragment.profile.profilesettings.ProfileSettingsRepository

@InjectViewState
class EmailChangePresenter : MvpPresenter<EmailChangeView>() {

    @Inject
    internal lateinit var context: Context

    @Inject
    internal lateinit var mainAppAnalyticsLogger: IMainAppAnalyticsLogger

    @Inject
    lateinit var mainAppAnalyticsManager: IAnalyticsManager

    @Inject
    lateinit var networkExecutor: RtNetworkExecutor

    @Inject
    internal lateinit var popupNotificationManager: PopupNotificationManager

    private val repository: ProfileSettingsRepository
    private var oldEmail = ""
    private var newEmail = ""

    init {
        RtApp.component.inject(this)
        // The repository's second parameter is the sign-in manager (to clear it on logout); this one lives with the screen.
        repository = ProfileSettingsRepository(networkExecutor, null)
    }

    private fun isEmailsValid(): Boolean =
        oldEmail.isNotBlank()
            && oldEmail != newEmail
            && PatternsCompat.EMAIL_ADDRESS.matcher(newEmail).matches()

    /**
     * The error alert uses the response's own message when the result is an
     * `RtMultipassProfileResponse` with a non-null `errorMessage`. Otherwise it uses the default
     * failure string. The complete callback hides the loader and re-derives the button state from
     * the stored values.
     */
    private fun processSaveEmail() {
        viewState.showLoader(true)
        repository.saveEmail(
            newEmail = newEmail,
            onSuccessCallback = {
                mainAppAnalyticsLogger.onProfileChangeEmailSuccess()
                with(viewState) {
                    showSnackbar(context.getString(R.string.profile_email_change_success_message))
                    finish()
                }
                setOldEmail(oldEmail)
            },
            onErrorCallback = { result ->
                mainAppAnalyticsLogger.onProfileChangeEmailError()
                popupNotificationManager.showAlertNotification(
                    (result as? RtMultipassProfileResponse)?.errorMessage
                        ?: context.getString(R.string.profile_email_change_failure_message)
                )
            },
            onCompleteCallback = {
                viewState.showLoader(false)
                viewState.setSaveButtonEnabled(isEmailsValid())
            },
        )
    }

    /**
     * The field text is stored and checked again here; when it is invalid the button is disabled
     * and no request is made.
     */
    fun saveNewEmail(pass: String) {
        newEmail = pass
        if (isEmailsValid()) {
            processSaveEmail()
        } else {
            viewState.setSaveButtonEnabled(false)
        }
    }

    fun setNewEmail(email: String) {
        newEmail = email
        isEmailsValid().also {
            // The icon waits for more than four characters, so "abc" shows no error while an
            // invalid "abcde" does; the button follows validity alone.
            viewState.setNewEmailError(newEmail.length > 4 && !it)
            viewState.setSaveButtonEnabled(it)
        }
    }

    /**
     * One value goes to three places: this field, the repository and the read-only view field.
     */
    fun setOldEmail(email: String) {
        oldEmail = email
        repository.setEmail(oldEmail)
        viewState.setOldEmail(oldEmail)
    }
}
