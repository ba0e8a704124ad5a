/*
 * Drives one communication popup through its elements, keeping the current position in a StateFlow
 * and two id sets from which the statistics are built. Call setUpPopModel first, then
 * onPopupShowed once the popup is on screen; onUserPopupInteraction then advances, toggles or
 * closes. Closing sends the count to the repository, waits, and emits a close event. Link actions
 * also emit a navigation event before that.
 */
package ru.renritec.communicationpopup.base.domain

import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.renritec.communicationpopup.base.data.UserCommunicationPopupRepository
import ru.renritec.communicationpopup.base.domain.models.Action
import ru.renritec.communicationpopup.base.domain.models.Element
import ru.renritec.communicationpopup.base.domain.models.UserCommunication
import ru.renritec.communicationpopup.base.domain.models.UserCommunicationAction
import ru.renritec.communicationpopup.base.domain.models.UserCommunicationCount
import ru.renritec.communicationpopup.base.domain.models.UserCommunicationCountElement
import ru.renritec.communicationpopup.base.domain.models.UserCommunicationEvent
import ru.renritec.multiplatform.core.utils.coroutines.events.SharedEventSender
import unnamed.AccessibilityRole

/**
 * One popup on screen: shows its elements one at a time, records which were shown and which actions
 * were pressed, and sends that count to the repository when the popup closes. An action button moves
 * to the next element (the last one completes the popup), links become [UserCommunicationEvent]s,
 * a checkbox only toggles. [closeDelay] passes between the closing action and its close event.
 */
class UserCommunicationPopupManager(
    private val repository: UserCommunicationPopupRepository,
    private val closeDelay: Duration,
) {

    /** [index] of the shown element of [model]; -1 before a popup is set up. */
    data class PopupScreenState(val index: Int, val model: UserCommunication?) {
        /**
         * An index of -1 or one past the end gives null.
         */
        val currentScreen: Element? get() = model?.elements?.getOrNull(index)
    }

    /**
     * While the model is null, onPopupShowed, interactions and onPopupClosed all return without
     * effect.
     */
    private val state = MutableStateFlow(PopupScreenState(-1, null))
    val modelStateFlow: StateFlow<PopupScreenState> = state.asStateFlow()

    private val closeEvents = SharedEventSender<UserCommunicationManager.CloseEvent>()
    val closePopupEventFlow: Flow<UserCommunicationManager.CloseEvent> = closeEvents.observe()

    private val events = SharedEventSender<UserCommunicationEvent>()
    val userCommunicationEventFlow: Flow<UserCommunicationEvent> = events.observe()

    /**
     * These hold element ids and action ids for the current popup only; setUpPopModel empties
     * them.
     */
    private val shown = mutableSetOf<Int>()
    private val pressed = mutableSetOf<Int>()

    /**
     * The first element is not marked shown here; that waits for onPopupShowed.
     */
    fun setUpPopModel(model: UserCommunication) {
        shown.clear()
        pressed.clear()
        state.value = PopupScreenState(0, model)
    }

    fun onPopupShowed() {
        val current = state.value
        // UserCommunicationPopupShowManager skips models with this flag set, so a popup is offered
        // only once.
        current.model?.shown = true
        current.currentScreen?.let { shown += it.elementId }
    }

    suspend fun onUserPopupInteraction(action: Action) {
        val current = state.value
        val model = current.model ?: return
        if (action.type == AccessibilityRole.Checkbox) {
            // remove returns false when the id was absent, so the id is added then. Pressing
            // checkbox 5 twice leaves it unpressed, and only checked boxes count as pressed.
            if (!pressed.remove(action.actionId)) pressed += action.actionId
            return
        }
        // Every non-checkbox action is recorded before it is handled, so it appears in the count
        // that close sends.
        pressed += action.actionId
        when (action.type) {
            // With 3 elements at index 1, this moves to index 2 and marks it shown. At index 2, 3
            // < 3 fails, so the popup closes and asks for the next one.
            AccessibilityRole.ActivateButton -> if (current.index + 1 < model.elements.size) {
                state.value = PopupScreenState(current.index + 1, model)
                onPopupShowed()
            } else {
                close(model, shouldShowNextPopup = true, reason = null)
            }
            // With a null url, no event is sent and the popup closes with a null reason.
            AccessibilityRole.InternalLink -> linkEvent(action.url) { UserCommunicationEvent.OpenDeeplink(it) }
                .let { close(model, shouldShowNextPopup = false, reason = it) }
            AccessibilityRole.ExternalLink -> linkEvent(action.url) { UserCommunicationEvent.OpenLink(it) }
                .let { close(model, shouldShowNextPopup = false, reason = it) }
            else -> close(model, shouldShowNextPopup = false, reason = null)
        }
    }

    /** Closed from outside (back): the count goes out when [shouldSendStat]. */
    suspend fun onPopupClosed(shouldSendStat: Boolean) {
        // Unlike close, there is no delay and no close event here.
        val model = state.value.model ?: return
        if (shouldSendStat) repository.trackUserCommunicationCount(count(model))
    }

    /**
     * The navigation event goes out before close starts its delay.
     */
    private fun linkEvent(url: String?, event: (String) -> UserCommunicationEvent): UserCommunicationEvent? =
        url?.let(event)?.also { events.send(it) }

    /**
     * The statistics go first, then the caller is suspended for closeDelay, then the close event
     * is sent.
     */
    private suspend fun close(model: UserCommunication, shouldShowNextPopup: Boolean, reason: UserCommunicationEvent?) {
        repository.trackUserCommunicationCount(count(model))
        delay(closeDelay)
        closeEvents.send(UserCommunicationManager.CloseEvent(shouldShowNextPopup, model.onboardingId, reason))
    }

    /**
     * Only shown elements are listed. For element 7 with actions 1 and 2 and pressed {2},
     * isFinished is true and the actions are (1, false) and (2, true).
     */
    private fun count(model: UserCommunication) = UserCommunicationCount(
        onboardingId = model.onboardingId,
        elements = model.elements.filter { it.elementId in shown }.map { element ->
            UserCommunicationCountElement(
                elementId = element.elementId,
                isShown = true,
                isFinished = element.actions.any { it.actionId in pressed },
                actions = element.actions.map { UserCommunicationAction(it.actionId, it.actionId in pressed) },
            )
        },
    )
}
