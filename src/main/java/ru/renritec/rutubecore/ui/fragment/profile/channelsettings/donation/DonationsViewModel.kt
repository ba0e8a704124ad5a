/*
 * Backs a donation-link settings screen: the link typed by the user lives in a StateFlow of
 * DonationsViewState, seeded from the profile's stored donation URL. Edits are trimmed and
 * compared with the stored URL to decide whether the save button is enabled. Saving and loading
 * suggestions run as coroutines in viewModelScope, which set a loading flag that also blocks
 * repeat requests. Failures are routed through handleError into either a dialog state or a popup
 * alert, and success is reported with a popup notification.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.donation

import androidx.core.util.PatternsCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.renritec.common.navigation.routers.BackRouter
import ru.renritec.core.ResourcesProvider
import ru.renritec.main.navigation.routers.profile.ChannelSettingsRouter
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.utils.coroutines.events.SingleEventSender
import ru.renritec.multiplatform.core.utils.coroutines.events.call
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.profile.donations.domain.DonationsRepository
import ru.renritec.multiplatform.shared.profile.donations.domain.models.DonationException
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.ProfileSettingsManager
import ru.renritec.rutubecore.R

internal class DonationsViewModel(
    private val backRouter: BackRouter,
    private val repository: DonationsRepository,
    private val channelSettingsRouter: ChannelSettingsRouter,
    private val profileSettingsManager: ProfileSettingsManager,
    private val popupNotificationManager: PopupNotificationManager,
    resourcesProvider: ResourcesProvider,
    authorizationManager: AuthorizationManager,
) : ViewModel() {
    /**
     * Strings are resolved once at construction and reused for every message.
     */
    private val somethingWrong: String = resourcesProvider.getString(R.string.something_wrong_description)
    private val timeoutMsgBody: String = resourcesProvider.getString(R.string.info_network_timeout_msg_body)
    private val timeoutMsgHeader: String = resourcesProvider.getString(R.string.info_network_timeout_msg_header)
    private val saveSuccessMessage: String = resourcesProvider.getString(R.string.donations_link_save_success_title)
    private val invalidErrorMessage: String = resourcesProvider.getString(R.string.donations_link_invalid_error_title)
    /**
     * Read once at construction, so a later change of the authorized user is not picked up here.
     */
    private val userId: Long? = authorizationManager.authorizedUser.value?.userId

    /**
     * Cache of suggestions; filled only by a successful fetch and reused on later clicks.
     */
    private var suggestions: List<String> = emptyList()

    /**
     * Has no backing field and delegates to viewStateFlow, so reading or writing it before
     * viewStateFlow exists is not a concern at runtime.
     */
    private var viewState: DonationsViewState
        get() = viewStateFlow.value
        set(value) {
            viewStateFlow.value = value
        }
    /**
     * Starts with the stored URL trimmed, matching how edits are trimmed in updateDonationLink.
     */
    private val viewStateFlow = MutableStateFlow(
        DonationsViewState(
            contentState = DonationsViewState.DonationsContentState(
                donationLink = getCurrentDonationLink().trim(),
            ),
        ),
    )

    // The screen's state (DonationsLinkScreen reads it as state).
    val state: StateFlow<DonationsViewState> = viewStateFlow.asStateFlow()

    /**
     * One-shot event tied to viewModelScope; the screen collects it through
     * observeClearFocusEvent.
     */
    private val clearFocusEvent = SingleEventSender<Unit>(viewModelScope)

    fun observeClearFocusEvent(): Flow<Unit> = clearFocusEvent.observe()

    private fun getCurrentDonationLink(): String {
        return profileSettingsManager.stateFlow().value.donationUrl ?: ""
    }

    private fun getCurrentLink(): String {
        return viewState.contentState.donationLink
    }

    fun onDonationSuggestionsClicked() {
        // An empty cache triggers a network fetch; a non-empty one opens the list directly, and
        // only this branch also sends the clear-focus event.
        if (suggestions.isEmpty()) fetchSuggestions() else {
            clearFocusEvent.call()
            showSuggestionList()
        }
    }

    fun onSaveClicked() {
        when {
            // An unchanged link sends nothing; invalid links only show an alert, and every branch
            // ends with the button disabled.
            isLinkChanged().not() -> setEnabledButton(false)
            isLinkValid() -> processSaveDonationUrl()
            else -> showErrorToast(invalidErrorMessage)
        }
        setEnabledButton(false)
    }

    fun onLinkValueChanged(link: String) {
        updateDonationLink(link)
        // Example: stored URL "abc" and a typed "abc " trims to "abc", so the button stays
        // disabled.
        setEnabledButton(isLinkChanged())
    }

    fun onConfirmDialogClicked() {
        viewState = viewState.copy(
            dialogState = DonationsViewState.DonationsDialogState.None,
        )
    }

    fun onBackClicked() {
        backRouter.back()
    }

    private fun fetchSuggestions() {
        // The loading flag doubles as a guard against launching a second fetch while one is
        // running.
        if (viewState.contentState.isLoading) return
        viewModelScope.launch {
            showLoading(true)
            val result = repository.getSuggestions()
            result.onSuccess {
                // An empty successful result leaves the cache empty, so the next click fetches
                // again.
                suggestions = it
                showSuggestionList()
            }
            result.onFailure { handleError(it) }
            showLoading(false)
        }
    }

    private fun processSaveDonationUrl() {
        // Same loading guard as fetchSuggestions, so a save and a fetch cannot overlap.
        if (viewState.contentState.isLoading) return
        viewModelScope.launch {
            showLoading(true)
            setEnabledButton(false)
            val result = profileSettingsManager.updateDonationUrl(
                userId = userId ?: return@launch,
                donationUrl = getCurrentLink(),
            )
            result.onSuccess {
                onSaveLinkSuccess()
            }
            result.onFailure {
                handleError(it)
            }
            showLoading(false)
        }
    }

    private fun handleError(error: Throwable) {
        // IO errors give a titled timeout dialog, invalid links a popup alert, unknown errors an
        // untitled dialog; other throwables produce no feedback, while cancellation is rethrown so
        // coroutine cancellation still propagates.
        when (error) {
            is DonationException.IOException -> showErrorDialog(timeoutMsgHeader, timeoutMsgBody)

            is DonationException.InvalidLinkException -> showErrorToast(error.errorMessage)

            is DonationException.UnknownException -> showErrorDialog(
                message = error.errorMessage?.takeUnless { it.isBlank() } ?: somethingWrong,
            )

            is CancellationException -> throw error
        }
    }

    private fun isLinkValid(): Boolean {
        // An empty link also passes, so saving an empty field is accepted.
        return PatternsCompat.WEB_URL.matcher(getCurrentLink()).matches() || getCurrentLink().isEmpty()
    }

    private fun isLinkChanged(): Boolean {
        // Both sides are trimmed, so whitespace-only differences never count as a change.
        return getCurrentLink() != getCurrentDonationLink().trim()
    }

    private fun showLoading(isLoading: Boolean) {
        viewState = viewState.copy(
            contentState = viewState.contentState.copy(isLoading = isLoading),
        )
    }

    private fun setEnabledButton(isEnabled: Boolean) {
        viewState = viewState.copy(
            contentState = viewState.contentState.copy(
                isSaveButtonEnabled = isEnabled,
            ),
        )
    }

    private fun showSuggestionList() {
        // Hands the cached list to the router rather than holding it in the view state.
        channelSettingsRouter.toDonationSuggestionsScreen(suggestions)
    }

    private fun showErrorDialog(
        title: String = "",
        message: String,
    ) {
        // The dialog stays in state until onConfirmDialogClicked resets it to None.
        viewState = viewState.copy(
            dialogState = DonationsViewState.DonationsDialogState.ShowDialog(
                title = title,
                message = message,
            ),
        )
    }

    private fun showErrorToast(message: String) {
        popupNotificationManager.showAlertNotification(message)
    }

    private fun onSaveLinkSuccess() {
        popupNotificationManager.showNotification(saveSuccessMessage)
    }

    private fun updateDonationLink(link: String) {
        viewState = viewState.copy(
            contentState = viewState.contentState.copy(donationLink = link.trim()),
        )
    }
}
