/*
 * Converts a NotificationMode to the matching SubscriptionType, stores it in the owner's
 * subscription holder, then notifies the owner; other Serializable values are ignored.
 */
package unnamed

import java.io.Serializable

internal class SubscriptionTypeContinuation(
    private val subscription: SubscriptionOwner,
) {
    suspend operator fun invoke(notificationMode: Serializable) {
        if (notificationMode is NotificationMode) {
            val notificationType = when (notificationMode) {
                NotificationMode.ALL -> SubscriptionType.ALL
                NotificationMode.NONE -> SubscriptionType.NONE
            }
            // Throws ClassCastException if the owner is not a DefaultSubscriptionOwner.
            val owner = subscription as DefaultSubscriptionOwner
            owner.subscriptionHolder.subscriptionType = notificationType
            owner.onSubscriptionTypeChanged(notificationType)
        }
    }
}
