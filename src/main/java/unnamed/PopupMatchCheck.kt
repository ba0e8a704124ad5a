/*
 * Returns true when no close event is given, or when the event's onboardingId equals the popup's
 * communicationId.
 */
package unnamed

import ru.renritec.communicationpopup.base.domain.models.UserCommunication

class PopupMatchCheck(private val popupToShow: UserCommunication) {
    suspend operator fun invoke(event: OnboardingCloseEvent?): Boolean {
        return event == null || event.onboardingId == popupToShow.communicationId
    }
}
