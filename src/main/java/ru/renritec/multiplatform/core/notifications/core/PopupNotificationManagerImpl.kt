/*
 * Turns each show call into a PopupNotification and passes it over a channel with no buffer to
 * whoever collects observe(). Every show method funnels into pushNotification, so the delivery
 * rule lives in one place. A second channel of Unit backs observeDismiss. No notification is
 * stored, so a collector sees only the calls made while it is waiting to receive.
 */
package ru.renritec.multiplatform.core.notifications.core

import dev.icerock.moko.resources.ImageResource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import ru.renritec.multiplatform.core.resources.ResourcesProvider

internal class PopupNotificationManagerImpl(
    private val resourcesProvider: ResourcesProvider,
) : PopupNotificationManager {

    /**
     * Created without a capacity argument, this is a rendezvous channel: an item passes only when
     * a receiver takes it at that moment.
     */
    private val notificationChannel = Channel<PopupNotification>()
    private val dismissNotificationChannel = Channel<Unit>()

    override fun showNotification(message: String, gravity: Int?) {
        pushNotification(PopupNotification.General(message, gravity))
    }

    override fun showNotification(
        message: String,
        buttonText: String,
        iconRes: ImageResource?,
        onClick: (() -> Unit)?,
        onDismissed: (() -> Unit)?,
        durationMillis: Long?,
        breakDismissWithButton: Boolean?,
    ) {
        // Arguments are passed by position, so their order must match the PopupWithIconAndButton
        // constructor; onClick becomes onButtonClicked.
        pushNotification(
            PopupNotification.PopupWithIconAndButton(
                message, buttonText, iconRes, onClick, onDismissed, durationMillis, breakDismissWithButton
            )
        )
    }

    override fun dismissablePopupWithIcon(
        message: String,
        leftIconRes: ImageResource?,
        rightIconRes: ImageResource?,
        onClick: (() -> Unit)?,
        onDismissed: (() -> Unit)?,
        durationMillis: Long?,
    ) {
        pushNotification(
            PopupNotification.DismissablePopupWithIcon(
                message, leftIconRes, rightIconRes, onClick, onDismissed, durationMillis
            )
        )
    }

    override fun showNotificationWithProgress(
        message: String,
        buttonText: String,
        onButtonClicked: () -> Unit,
        isProgressVisible: Boolean?,
        durationMillis: Long?,
    ) {
        pushNotification(
            PopupNotification.PopupWithProgressAndButton(
                message, buttonText, onButtonClicked, isProgressVisible, durationMillis
            )
        )
    }

    override fun showAlertNotification(
        message: String,
        iconRes: ImageResource?,
        buttonText: String?,
        gravity: Int?,
        onClick: (() -> Unit)?,
        durationMillis: Long?,
    ) {
        pushNotification(
            PopupNotification.Alert(
                message, iconRes, buttonText, gravity, onClick, durationMillis
            )
        )
    }

    /**
     * With receiveAsFlow, each item reaches only one collector, so two collectors would split the
     * notifications between them.
     */
    override fun observe(): Flow<PopupNotification> {
        return notificationChannel.receiveAsFlow()
    }

    override fun observeDismiss(): Flow<Unit> {
        return dismissNotificationChannel.receiveAsFlow()
    }

    private fun pushNotification(notification: PopupNotification) {
        // trySend never suspends, so callers return at once. If no collector is waiting, the
        // notification is not delivered, and the result is not read.
        notificationChannel.trySend(notification)
    }
}
