/*
 * Drives the donation link settings screen: it loads link suggestions, tracks the edited link and
 * saves it through the network executor. Both text edits and saves trim the input and compare it
 * with the trimmed original link, and that comparison decides whether the save button is enabled.
 * A save runs only when the link has changed and is either empty or matches the pattern. It then
 * passes the new link back through the navigator. Failed requests go to a shared handler that
 * picks a timeout dialog, a dialog with the server's text or a generic one.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.donation

import android.content.Context

import androidx.core.util.PatternsCompat

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter

import java.net.SocketTimeoutException

import javax.inject.Inject

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.renritec.rutubecore.manager.auth.AuthManager
import ru.renritec.common.navigation.AppNavigator
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.base.BaseResponse
import ru.renritec.rutubeapi.network.request.donation.DonationsSaveRequest
import ru.renritec.rutubeapi.network.request.donation.DonationsSaveResponse
import ru.renritec.rutubeapi.network.request.donation.DonationsSuggestionsRequest
import ru.renritec.rutubeapi.network.request.profile.accountupdate.RtUpdateVisitorResponse
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.network.NetworkRequestExecutor
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.ChannelSettingsResults

@InjectViewState
class DonationsPresenter(private val oldUrl: String) : MvpPresenter<DonationsView>(),
    KoinComponent {
    @Inject
    lateinit var context: Context

    private val networkExecutor: RtNetworkExecutor by inject()
    private val authorizationProvider: AuthManager by inject()
    private val router: AppNavigator by inject()

    /**
     * Fills the injected context at construction; the context is read only later, when an error
     * message is shown.
     */
    init {
        RtApp.appComponent.inject(this)
    }

    private val requestExecutor = NetworkRequestExecutor(networkExecutor)
    private var currentUrl = oldUrl
    private var suggestions: List<String> = emptyList()

    fun loadSuggestions() {
        // Suggestions are cached after the first non-empty load; an empty or null result leaves
        // the list empty, so the next call requests again.
        if (suggestions.isNotEmpty()) {
            viewState.showSuggestions(suggestions)
        } else {
            viewState.showLoader(true)
            requestExecutor.execute(
                DonationsSuggestionsRequest(),
                successListener = { response ->
                    suggestions = response.results.orEmpty()
                    viewState.showSuggestions(suggestions)
                },
                errorListener = { errorResponse ->
                    handleResponseError(errorResponse)
                },
                finallyListener = {
                    viewState.showLoader(false)
                }
            )
        }
    }

    fun onUrlTextChanged(text: CharSequence?) {
        // Null becomes an empty string. For example, with oldUrl "x.ru", typing " x.ru " trims to
        // an equal value and disables the button.
        currentUrl = text?.toString()?.trim() ?: ""
        updateSaveButtonState()
    }

    fun getCurrentUrl(): String = currentUrl

    fun saveDonationUrl(text: String?) {
        currentUrl = text?.trim() ?: ""

        if (currentUrl == oldUrl.trim()) {
            viewState.setSaveButtonEnabled(false)
            return
        }

        // An empty link skips the URL validation
        if (currentUrl.isNotEmpty() && !PatternsCompat.a.matcher(currentUrl).matches()) {
            // An invalid link stops here with a toast and leaves the button state as it was.
            val message = context.getString(R.string.donation_link_invalid_error_title)
            viewState.showErrorToast(message)
            return
        }

        viewState.showLoader(true)
        // The button stays off while the request runs; the finally step sets it again from the
        // current comparison.
        viewState.setSaveButtonEnabled(false)

        val userId = authorizationProvider.getAuthorizedUser()?.userId.toString()

        requestExecutor.execute(
            DonationsSaveRequest(userId, currentUrl),
            successListener = {
                router.sendResult(ChannelSettingsResults.donationLink(currentUrl))
                viewState.onLinkSaved()
            },
            errorListener = { errorResponse ->
                if (errorResponse is DonationsSaveResponse && !errorResponse.errorMessage.isNullOrBlank()) {
                    viewState.showErrorToast(errorResponse.errorMessage!!)
                } else {
                    handleResponseError(errorResponse)
                }
            },
            finallyListener = {
                updateSaveButtonState()
                viewState.showLoader(false)
            }
        )
    }

    private fun updateSaveButtonState() {
        viewState.setSaveButtonEnabled(currentUrl != oldUrl.trim())
    }

    private fun handleResponseError(errorResponse: BaseResponse) {
        val errorMessage =
            (errorResponse as? RtUpdateVisitorResponse)?.detail as? String

        // The timeout check comes first, so it wins even when the response also carries a detail
        // string.
        if (errorResponse.exception is SocketTimeoutException) {
            viewState.showErrorDialog(
                context.getString(R.string.network_timeout_msg_title),
                context.getString(R.string.network_timeout_msg_body)
            )
        } else if (!errorMessage.isNullOrBlank()) {
            viewState.showErrorDialog(null, errorMessage)
        } else {
            viewState.showErrorDialog(
                null,
                context.getString(R.string.something_wrong_description)
            )
        }
    }

}
