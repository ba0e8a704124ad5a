/*
 * Turns each show call into a PopupNotification and sends it down one channel, while dismiss
 * requests go down a second; observers read both as flows. Both are rendezvous channels written
 * with trySend. A value is delivered only if a collector is waiting at that moment; otherwise it
 * is dropped without error.
 */
package ru.renritec.core

import android.view.View
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

internal class PopupNotificationManagerImpl(
    private val resourcesProvider: ResourcesProvider,
) : PopupNotificationManager {

    /**
     * Read through receiveAsFlow, each notification reaches only one collector, even when several
     * collect observe().
     */
    private val notificationChannel = Channel<PopupNotificationManager.PopupNotification>()
    private val dismissNotificationChannel = Channel<Unit>()

    override fun showNotification(message: String, gravity: Int?) {
        pushNotification(PopupNotificationManager.PopupNotification.General(message, gravity))
    }

    override fun showNotification(resId: Int, gravity: Int?) {
        // The string is resolved at call time, so the emitted General carries text, not the
        // resource id.
        pushNotification(
            PopupNotificationManager.PopupNotification.General(
                resourcesProvider.getString(resId),
                gravity
            )
        )
    }

    override fun showAlertNotification(
        message: String,
        iconResId: Int?,
        buttonText: String?,
        onClick: View.OnClickListener?,
        gravity: Int?,
    ) {
        pushNotification(
            PopupNotificationManager.PopupNotification.Alert(
                message,
                iconResId,
                buttonText,
                onClick,
                gravity
            )
        )
    }

    override fun showAlertNotification(
        resId: Int,
        iconResId: Int?,
        buttonText: String?,
        onClick: View.OnClickListener?,
        gravity: Int?,
    ) {
        pushNotification(
            PopupNotificationManager.PopupNotification.Alert(
                resourcesProvider.getString(resId),
                iconResId,
                buttonText,
                onClick,
                gravity
            )
        )
    }

    override fun showFavoriteNotification(videoTitle: String, isAdd: Boolean) {
        pushNotification(PopupNotificationManager.PopupNotification.Favorite(videoTitle, isAdd))
    }

    override fun dismissNotification() {
        // The same rendezvous rule applies: a dismiss sent with no waiting observeDismiss
        // collector is lost.
        dismissNotificationChannel.trySend(Unit)
    }

    override fun observe(): Flow<PopupNotificationManager.PopupNotification> {
        return notificationChannel.receiveAsFlow()
    }

    override fun observeDismiss(): Flow<Unit> {
        return dismissNotificationChannel.receiveAsFlow()
    }

    /**
     * The trySend result is ignored, so callers get no signal when a notification was not
     * delivered.
     */
    private fun pushNotification(notification: PopupNotificationManager.PopupNotification) {
        notificationChannel.trySend(notification)
    }

}
