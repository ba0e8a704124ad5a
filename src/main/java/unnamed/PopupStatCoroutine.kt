/*
 * Closes the onboarding popup by cancelling and clearing the close handler's polling job and, if
 * asked, sending a closed statistic for the popup on screen. It then always dispatches an
 * OnboardingCloseEvent that asks to close the current component.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.popupStat(
    popupController: UserCommunicationOnboardingViewModel,
    shouldSendStat: Boolean,
    withCross: Boolean
) {
    with(popupController.closeHandler) {
        pollingJob?.cancel()
        pollingJob = null
        if (shouldSendStat) {
            // An index of -1 means no popup screen is shown, so no statistic is sent; the send
            // runs in its own launched job and is not awaited.
            val popup = mutableState.value.takeIf { it.currentPopupScreenIndex > -1 }?.popupScreen
            if (popup != null) {
                scope.launch {
                    sendPopupClosed(popup, withCross)
                }
            }
        }
    }
    popupController.eventSource.events.dispatch(
        OnboardingCloseEvent(
            shouldCloseCurrentComponent = true,
            userCommunicationsAmount = popupController.userCommunicationsAmount,
            null
        )
    )
}
