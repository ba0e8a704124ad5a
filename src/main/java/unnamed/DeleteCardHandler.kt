/*
 * Reacts to a delete-card result event by recording an analytics event and then showing the
 * delete-card alert. Any other event is ignored.
 */
package unnamed

import java.io.Serializable

class DeleteCardHandler(private val owner: SettingsController) {
    suspend operator fun invoke(event: Serializable) {
        if (event is DeleteCardResult) {
            (owner.tracker as TrackerImpl).analytics.track(TrackerEvent.DELETE_CARD)
            (owner.communications as CommunicationsViewModel).showAlert(
                alertType = AlertType.DELETE_CARD,
                callerId = "PAID_SUBSCRIPTIONS_VIEW_MODEL"
            )
        }
    }
}
