/*
 * Fetches a payment token for the selected card and reports the outcome. handle sets isLoading on
 * settings.state and then calls fetchToken. It picks a success or failure string and shows it
 * through notifier, and it also posts the string as a ToastEvent. Finally it clears selectedCard
 * and navigates to the payment methods screen.
 */
package unnamed

import android.view.Gravity
import kotlinx.coroutines.flow.update

class PaymentMethodResultHandler(
    private val settings: SettingsController
) {
    suspend fun handle() {
        settings.state.update {
            it.copy( isLoading = true )
        }

        // Returns early when selectedCard or its paymentId is null, by which point isLoading has
        // already been set to true.
        val isSuccess = settings
            .paymentMethods
            .fetchToken(
                paymentId = settings
                    .selectedCard
                    ?.paymentId
                    ?: return
            )

        val message = when {
            isSuccess -> settings.resources.getString( R.string.payment_method_operation_successful_text )
            else -> settings.resources.getString( R.string.payment_method_operation_failed )
        }

        // The message is anchored bottom-end, and its severity follows the fetch result.
        settings.notifier.show(
            message = message,
            messageSeverity = when {
                isSuccess -> MessageSeverity.SUCCESS
                else -> MessageSeverity.ERROR
            },
            messageGravity = Gravity.BOTTOM or Gravity.END
        )

        settings.eventBus.events.post(
            ToastEvent(
                message = message
            )
        )

        // selectedCard is cleared only on the path that reached fetchToken.
        settings.selectedCard = null

        settings.navigate(
            screen = SettingsScreen.PAYMENT_METHODS
        )
    }

}
