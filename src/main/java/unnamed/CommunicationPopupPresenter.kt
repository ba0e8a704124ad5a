/*
 * Drives a communication popup made of several elements. The state flow holds which element is
 * shown. loadElements reports that element as shown and stores the count. onActionClicked marks
 * the pressed action in that count, then advances to the next element or closes the popup. Counts
 * go to the repository, close events go to the listener or a signal channel, and link payloads go
 * out through events. A click records nothing until loadElements has stored a count, and launched
 * work runs on Dispatchers.Main.
 */
package unnamed

import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import ru.renritec.communicationpopup.base.domain.UserCommunicationManager
import ru.renritec.communicationpopup.base.domain.models.Action
import ru.renritec.communicationpopup.base.domain.models.UserCommunication
import ru.renritec.communicationpopup.base.domain.models.UserCommunicationAction
import ru.renritec.communicationpopup.base.domain.models.UserCommunicationCount
import ru.renritec.communicationpopup.base.domain.models.UserCommunicationCountElement
import ru.renritec.communicationpopup.base.domain.models.UserCommunicationEvent

internal class CommunicationPopupPresenter(
    val repository: CommunicationPopupRepository,
    private val eventListener: ((UserCommunicationManager.CloseEvent) -> Unit)?
) {

    /**
     * Last count built by loadElements or by a click; while it is null, a click returns success
     * without sending anything.
     */
    private var currentCount: UserCommunicationCount? = null
    /**
     * The delayed loadElements started by startPolling; any click cancels and clears it.
     */
    private var pollingJob: Job? = null

    /**
     * Index -1 with no popup means nothing is shown, and loadElements does nothing in that state.
     */
    val state = MutableStateFlow(value = PopupScreenState(-1, null))
    /**
     * Holds close events when no eventListener was given.
     */
    private val pendingRequests = SignalChannel()
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Carries deeplink and link payloads from clicks to whoever collects events.
     */
    private val activeJobs = SignalChannel(scope)

    val events = activeJobs.events
    val screenState: StateFlow<PopupScreenState> = state.asStateFlow()

    fun startPolling(communication: UserCommunication) {
        val delay = communication.delay ?: return
        // The delay is in seconds, so 3 waits 3000 ms; a null delay starts nothing.
        val periodMillis = delay * 1000L
        // loadElements runs once when the delay has passed; cancelling the job stops it.
        pollingJob = scope.launch {
            kotlinx.coroutines.delay(periodMillis)
            loadElements()
        }
    }

    fun loadElements() {
        // Index -1, a null popup or a null current element each end the call before any count is
        // built or sent.
        val current = state.value.takeIf { it.currentPopupScreenIndex > -1 } ?: return
        val currentCommunication = current.popupScreen ?: return
        val currentElement = current.currentElement ?: return
        // The count marks the element as shown and not finished, with every action unpressed.
        val request = UserCommunicationCount(
            onboardingId = currentCommunication.onboardingId,
            elements = listOf(
                UserCommunicationCountElement(
                    elementId = currentElement.elementId,
                    isShown = true,
                    isFinished = false,
                    actions = currentElement.actions.map { action ->
                        UserCommunicationAction(action.actionId, isPressed = false)
                    }
                )
            )
        )
        // Stored so the next click can build on it; the send below is launched and not awaited.
        currentCount = request

        // publish event to storage
        scope.launch {
            repository.sendCommunicationCount(request)
        }
        return
    }

    /**
     * Returns failure only when the next-element branch finds no popup; a null actionType throws,
     * and so does an ordinal above 4.
     */
    suspend fun onActionClicked(action: Action, dismissShortDelay: Boolean): Result<Unit> {
        pollingJob?.cancel()
        pollingJob = null
        // With no stored count nothing is recorded or emitted, yet the click still reports
        // success.
        val count = currentCount ?: return Result.success(Unit)
        // Only the element whose id matches the shown element changes: it becomes finished and not
        // shown, and the clicked action's pressed flag flips (false becomes true); other elements
        // are kept as they are.
        val newCount = UserCommunicationCount(
            onboardingId = count.onboardingId,
            elements = count.elements.map { element ->
                if (element.elementId == state.value.currentElement?.elementId) {
                    UserCommunicationCountElement(
                        elementId = element.elementId,
                        isShown = false,
                        isFinished = true,
                        actions = element.actions.map { actionState ->
                            var checked = actionState.isPressed
                            if (actionState.actionId == action.actionId) {
                                checked = !checked
                            }
                            UserCommunicationAction(actionState.actionId, checked)
                        }
                    )
                } else {
                    element
                }
            }
        )
        currentCount = newCount

        // action types are matched by their declaration order
        when (action.actionType!!.ordinal) {
            // Next-element branch: the updated count is sent without waiting, then the popup
            // advances or closes.
            0 -> {
                val current = state.value
                val communication = current.popupScreen
                    ?: return Result.failure(IllegalStateException())

                // publish event to storage
                scope.launch {
                    repository.sendCommunicationCount(newCount)
                }

                val amountOfElements = communication.elements.size
                // With 3 elements at index 1 the candidate is 2, which is in range, so the popup
                // advances; at index 2 the candidate is 3, which is out of range, so the popup
                // closes.
                val currentIndex = current.currentPopupScreenIndex + 1

                if (currentIndex in 0 until amountOfElements) {
                    state.update {
                        PopupScreenState(it.currentPopupScreenIndex + 1, it.popupScreen)
                    }

                    // Reports the newly shown element and replaces currentCount with a fresh count
                    // for it.
                    loadElements()

                    // Schedules another delayed load for the same popup.
                    if (dismissShortDelay) {
                        val nextCommunication = state.value.popupScreen
                        if (nextCommunication != null) {
                            startPolling(nextCommunication)
                        }
                    }
                    return Result.success(Unit)
                }
                // Past the last element the popup closes with no reason, and the next popup may
                // be shown (as UserCommunicationPopupManager closes it).
                emitEvent(canceled = true, payload = null)
                return Result.success(Unit)
            }

            // Deeplink branch: waits for the count to be sent, then closes without asking for the
            // next popup.
            1 -> {
                val result = pollUserCount(newCount)
                // With no popup, no close event or payload goes out, but the send result is still
                // returned.
                val communication = state.value.popupScreen ?: return result
                // The onboarding id goes with the close event.
                val payload = action.url?.let { UserCommunicationEvent.OpenDeeplink(it) }
                emitEvent(canceled = false, payload = payload)
                if (payload != null) {
                    // Sent after the close event, and only when the action has a url.
                    activeJobs.send(payload)
                }
                return result
            }

            // Link branch: with no popup, emitEvent skips the close event but the payload is still
            // sent.
            2 -> {
                val result = pollUserCount(newCount)
                val payload = action.url?.let { UserCommunicationEvent.OpenLink(it) }
                emitEvent(canceled = false, payload = payload)
                if (payload != null) {
                    activeJobs.send(payload)
                }
                return result
            }

            // Same as the link branch, but with a deeplink payload.
            3 -> {
                val result = pollUserCount(newCount)
                val payload = action.url?.let { UserCommunicationEvent.OpenDeeplink(it) }
                emitEvent(canceled = false, payload = payload)
                if (payload != null) {
                    activeJobs.send(payload)
                }
                return result
            }

            // The count changes only in memory; nothing is sent or emitted.
            4 -> return Result.success(Unit)

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * canceled becomes shouldShowNextPopup; with no popup shown nothing is emitted.
     */
    suspend fun emitEvent(canceled: Boolean, payload: UserCommunicationEvent?) {
        val communication = state.value.popupScreen ?: return
        val event = UserCommunicationManager.CloseEvent(
            shouldShowNextPopup = canceled,
            onboardingId = communication.onboardingId,
            reason = payload
        )
        if (eventListener != null) {
            eventListener.invoke(event)
        } else {
            pendingRequests.send(event)
        }
    }


    /**
     * Waits for the send; it reports success once the send returns, and an exception from the send
     * reaches the caller.
     */
    suspend fun pollUserCount(
        count: UserCommunicationCount,
    ): Result<Unit> {
        val timeout = Duration.ZERO
        // a zero timeout runs the request without a time limit
        if (timeout == Duration.ZERO) {
            coroutineScope {
                repository.sendCommunicationCount(count)
            }
            return Result.success(Unit)
        }
        return try {
            withTimeout(timeout) {
                repository.sendCommunicationCount(count)
            }
        } catch (ex: TimeoutCancellationException) {
            Result.failure(ex)
        }
    }


}
