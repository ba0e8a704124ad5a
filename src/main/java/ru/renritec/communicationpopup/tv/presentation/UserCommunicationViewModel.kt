/*
 * Drives a TV full-screen communication popup. A popup manager built from the repository supplies
 * screen state, close events and user communication events. These are observed in viewModelScope
 * and turned into a plain-text ViewState, router closes and calls to UserCommunicationManager.
 * Callers must call init(model) before onBackPressed, because the onboarding id read there is only
 * set in init. Button clicks and back presses report analytics before the interaction reaches the
 * manager.
 */
package ru.renritec.communicationpopup.tv.presentation

import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.properties.Delegates
import kotlin.time.Duration
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.renritec.communicationpopup.base.data.UserCommunicationPopupRepository
import ru.renritec.communicationpopup.base.domain.UserCommunicationManager
import ru.renritec.communicationpopup.base.domain.UserCommunicationPopupManager
import ru.renritec.communicationpopup.base.domain.models.Action
import ru.renritec.communicationpopup.base.domain.models.UserCommunication
import ru.renritec.communicationpopup.tv.analytics.UserCommunicationAnalyticsTracker
import ru.renritec.communicationpopup.tv.navigation.UserCommunicationRouter
import ru.renritec.multiplatform.core.utils.coroutines.observe
import unnamed.AccessibilityRole as Type
import unnamed.ScreenType3 as PictureType

class UserCommunicationViewModel(
    repository: UserCommunicationPopupRepository,
    private val router: UserCommunicationRouter,
    private val userCommunicationManager: UserCommunicationManager,
    private val analyticsTracker: UserCommunicationAnalyticsTracker
) : ViewModel() {

    private val manager = UserCommunicationPopupManager(repository, Duration.ZERO)

    /**
     * Delegates.notNull throws IllegalStateException if this is read before init(model) assigns
     * it.
     */
    private var onboardingId: Int by Delegates.notNull()

    private val mutableViewState = MutableStateFlow(ViewState.EMPTY)
    val viewState: StateFlow<ViewState>
        get() = mutableViewState.asStateFlow()

    init {
        // Close requests raised by the manager itself go through handleBackEvent and carry the
        // manager's own close event unchanged.
        manager.closePopupEventFlow.observe(
            viewModelScope,
            block = ::handleBackEvent
        )
        manager.modelStateFlow.observe(
            viewModelScope,
            block = ::updateState
        )
        manager.userCommunicationEventFlow.observe(
            viewModelScope
        ) { event -> userCommunicationManager.sendUserCommunicationEvent(event) }
    }

    fun init(model: UserCommunication) {
        onboardingId = model.onboardingId
        manager.setUpPopModel(model)
        manager.onPopupShowed()
        // When there are no elements or the first title is null, return skips only the show
        // analytics; the manager calls above have already run.
        analyticsTracker.onUserCommunicationShowed(model.elements.firstOrNull()?.title ?: return)
    }

    fun onClickAction(action: Action) {
        // The analytics id is the displayed title, so it is already HTML-stripped and cut to at
        // most 70 characters.
        val communicationPopupId = mutableViewState.value.title
        when (action.type) {
            Type.CancelButton -> analyticsTracker.onUserCommunicationClose(communicationPopupId)
            Type.ActivateButton -> analyticsTracker.onTargetButtonClick(communicationPopupId)
            else -> Unit
        }
        // Analytics are sent synchronously first; the suspend interaction call runs in a coroutine
        // so the click handler returns at once.
        viewModelScope.launch { manager.onUserPopupInteraction(action = action) }
    }

    fun onBackPressed(shouldSendStat: Boolean) {
        // The screen closes immediately, while the manager notification and a close event with
        // shouldShowNextPopup false follow asynchronously.
        router.closeFullScreenFragment()
        viewModelScope.launch {
            manager.onPopupClosed(shouldSendStat)
            userCommunicationManager.sendCloseEvent(
                UserCommunicationManager.CloseEvent(
                    shouldShowNextPopup = false,
                    onboardingId = onboardingId,
                    reason = null,
                )
            )
        }
    }

    private fun updateState(popupListState: UserCommunicationPopupManager.PopupScreenState) {
        val currentScreen = popupListState.currentScreen
        // Background is the first picture intended for TV
        val backgroundUrl = currentScreen?.pictures
            ?.firstOrNull { it.type == PictureType.TV }
            ?.url ?: ""
        // All four fields are overwritten, so a null current screen yields blank texts, no actions
        // and no background. Example: a 90-character title after HTML stripping keeps its first
        // 70, an action with a null title becomes an empty string, and checkbox actions are never
        // shown.
        mutableViewState.update { state ->
            state.copy(
                title = (currentScreen?.title?.getFromHtml() ?: "").take(70),
                subtitle = (currentScreen?.subtitle?.getFromHtml() ?: "").take(200),
                actions = (currentScreen?.actions ?: emptyList())
                    .filterNot { it.type == Type.Checkbox }
                    .map { action ->
                        action.copy(title = (action.title ?: "").take(25))
                    }
                    .toImmutableList(),
                backgroundUrl = backgroundUrl
            )
        }
    }

    private fun handleBackEvent(currentCloseReason: UserCommunicationManager.CloseEvent) {
        router.closeFullScreenFragment()
        userCommunicationManager.sendCloseEvent(currentCloseReason)
    }

    private fun String.getFromHtml(): String {
        // Compact mode parses the markup and toString drops the spans, leaving plain text for the
        // length limits.
        return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)
            .toString()
    }
}
