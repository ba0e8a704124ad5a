/*
 * Declares what callers use to raise popups: each show method describes one PopupNotification
 * variant, and the UI side collects observe() to render them. observeDismiss() is a separate
 * stream of Unit values. create() returns the internal channel-based implementation.
 */
package ru.renritec.multiplatform.core.notifications.core

import dev.icerock.moko.resources.ImageResource
import kotlinx.coroutines.flow.Flow
import ru.renritec.multiplatform.core.resources.ResourcesProvider

interface PopupNotificationManager {

    fun showNotification(
        message: String,
        gravity: Int? = null,
    )

    /**
     * This overload is picked when buttonText is passed and yields a PopupWithIconAndButton; the
     * two-argument form above yields General.
     */
    fun showNotification(
        message: String,
        buttonText: String,
        iconRes: ImageResource? = null,
        onClick: (() -> Unit)? = null,
        onDismissed: (() -> Unit)? = null,
        durationMillis: Long? = null,
        breakDismissWithButton: Boolean? = null,
    )

    fun dismissablePopupWithIcon(
        message: String,
        leftIconRes: ImageResource? = null,
        rightIconRes: ImageResource? = null,
        onClick: (() -> Unit)? = null,
        onDismissed: (() -> Unit)? = null,
        durationMillis: Long? = null,
    )

    /**
     * Unlike the other methods, the click callback here is required, which matches the non-null
     * onButtonClicked field of PopupWithProgressAndButton.
     */
    fun showNotificationWithProgress(
        message: String,
        buttonText: String,
        onButtonClicked: () -> Unit,
        isProgressVisible: Boolean? = null,
        durationMillis: Long? = null,
    )

    fun showAlertNotification(
        message: String,
        iconRes: ImageResource? = null,
        buttonText: String? = null,
        gravity: Int? = null,
        onClick: (() -> Unit)? = null,
        durationMillis: Long? = null,
    )

    fun observe(): Flow<PopupNotification>

    fun observeDismiss(): Flow<Unit>

    companion object {
        fun create(resourcesProvider: ResourcesProvider): PopupNotificationManager {
            return PopupNotificationManagerImpl(resourcesProvider)
        }
    }
}
