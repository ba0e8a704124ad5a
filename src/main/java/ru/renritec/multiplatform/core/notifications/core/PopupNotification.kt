package ru.renritec.multiplatform.core.notifications.core

import dev.icerock.moko.resources.ImageResource

/**
 * Each subclass carries one popup variant to the collector of PopupNotificationManager.observe().
 * The manager's methods default the nullable fields to null, so a renderer must handle their
 * absence.
 */
sealed class PopupNotification {

    class General(
        val message: String,
        val gravity: Int?,
    ) : PopupNotification()

    class PopupWithIconAndButton(
        val message: String,
        val buttonText: String,
        val iconRes: ImageResource?,
        val onButtonClicked: (() -> Unit)?,
        val onDismissed: (() -> Unit)?,
        val durationMillis: Long?,
        val breakDismissWithButton: Boolean?,
    ) : PopupNotification()

    class DismissablePopupWithIcon(
        val message: String,
        val leftIconRes: ImageResource?,
        val rightIconRes: ImageResource?,
        val onButtonClicked: (() -> Unit)?,
        val onDismissed: (() -> Unit)?,
        val durationMillis: Long?,
    ) : PopupNotification()

    class PopupWithProgressAndButton(
        val message: String,
        val buttonText: String,
        val onButtonClicked: () -> Unit,
        val isProgressVisible: Boolean?,
        val durationMillis: Long?,
    ) : PopupNotification()

    class Alert(
        val message: String,
        val iconRes: ImageResource?,
        val buttonText: String?,
        val gravity: Int?,
        val onClick: (() -> Unit)?,
        val durationMillis: Long?,
    ) : PopupNotification()

    /** A popup with a title over its message; a tap runs the action (the mobile root shows it). */
    class TitledPopup(
        val title: String,
        val message: String,
        val action: (() -> Unit)?,
    ) : PopupNotification()

    /** A snackbar with the message and a close button (the mobile root shows it). */
    class SnackbarPopup(
        val message: String,
    ) : PopupNotification()
}
