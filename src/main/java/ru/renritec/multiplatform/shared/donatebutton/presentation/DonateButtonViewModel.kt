/*
 * Drives a donate button: it keeps an author id and donate type in a SavedStateHandle and, on
 * click, makes sure the user is logged in, fetches a donation link, then opens it or shows an
 * error alert. The public openDonateLink reads the stored type, tracks the click and launches the
 * suspend variant in viewModelScope. isLoading exposes a flag that is true only while the link is
 * being requested. Every lateinit dependency must be assigned before openDonateLink runs, and the
 * saved state must hold a donate type.
 */
package ru.renritec.multiplatform.shared.donatebutton.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.resources.MR
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.navigation.AuthRouter
import ru.renritec.multiplatform.navigation.LinkRouter
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.donatebutton.analytic.DonateButtonAnalyticTracker
import ru.renritec.multiplatform.shared.donatebutton.domain.DonationByWalletRepository

internal class DonateButtonViewModel: ViewModel() {

    private lateinit var donateRepository: DonationByWalletRepository
    private lateinit var analyticsTracker: DonateButtonAnalyticTracker

    lateinit var savedStateHandle: SavedStateHandle
    /**
     * Backing flow for isLoading; it is set to true just before the repository call and back to
     * false once that call returns.
     */
    var _isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    lateinit var authorizationManager: AuthorizationManager
    lateinit var authorizationRouter: AuthRouter
    lateinit var linkRouter: LinkRouter
    lateinit var resourcesProvider: ResourcesProvider
    lateinit var popupNotificationManager: PopupNotificationManager

    val isLoading: StateFlow<Boolean> get() = _isLoading

    /**
     * Stores the values under the "authorId" and "donateType" keys. A null authorId is stored as
     * null, and the type is stored as its value rather than as the enum.
     */
    fun setParams(authorId: Int?, type: DonateType) {
        savedStateHandle["authorId"] = authorId
        savedStateHandle["donateType"] = type.value
    }

    fun openDonateLink() {
        val type = savedStateHandle.donateType
        val videoId = savedStateHandle.videoId
        // A missing type throws a NullPointerException before any tracking or launch happens.
        if (type != null) {
            analyticsTracker.trackDonateButtonClicked()
            viewModelScope.launch {
                openDonateLink(type, videoId)
            }
        } else {
            throw NullPointerException()
        }
    }

    private suspend fun openDonateLink(donateType: DonateType, videoId: String?) {
        // A logged-out user is sent to the auth flow. The donation goes on only if that flow
        // reports success; otherwise the method returns without loading or tracking.
        val isAuthorized = if (authorizationManager.isLoggedIn()) {
            true
        } else {
            authorizationRouter.toAuthorization(
                AuthRouter.AuthSource.DonateChannel,
                needLoadingTip = true
            ).isSuccess
        }
        if (!isAuthorized) return

        _isLoading.value = true
        val authorId = authorId
        // CHANNEL and CONTENT share one branch, which passes the type's value, the optional author
        // id and the video id to the repository.
        val link = when (donateType) {
            DonateType.CHANNEL, DonateType.CONTENT -> {
                donateRepository.getDonateLink(donateType.value, authorId, videoId)
            }
        }
        _isLoading.value = false
        // A null link counts as failure: a localized error alert is shown and the failed fetch is
        // tracked.
        if (link != null) {
            linkRouter.toLink(link, true)
        } else {
            val text = resourcesProvider.getString(MR.strings.description_feature_widget_channel_donate_url_error)
            popupNotificationManager.showAlertNotification(text)
            analyticsTracker.trackDonateFailFetchLink()
        }
    }

    /**
     * Read from the "authorId" key on each access, so it is null when setParams was given null or
     * was never called.
     */
    private val authorId get() = savedStateHandle.get<Int>("authorId")

    companion object
}
