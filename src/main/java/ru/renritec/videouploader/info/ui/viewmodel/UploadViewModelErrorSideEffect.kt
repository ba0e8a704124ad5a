/*
 * Closed set of error reactions for the upload view model: an alert that may quit, a switch to the
 * access choice screen, or a notification.
 */
package ru.renritec.videouploader.info.ui.viewmodel

import ru.renritec.stream_creating.presentation.model.AccessType

internal sealed class UploadViewModelErrorSideEffect {

    class ShowAlert(
        val title: String?,
        val message: String?,
        val quit: Boolean = false,
    ) : UploadViewModelErrorSideEffect()

    class ShowAccessChoiceScreen(val accessType: AccessType) : UploadViewModelErrorSideEffect()

    class ShowNotification(val message: String) : UploadViewModelErrorSideEffect()

}
