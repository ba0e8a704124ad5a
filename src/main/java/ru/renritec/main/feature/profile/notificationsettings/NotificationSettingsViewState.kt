/*
 * Immutable snapshot of the notification settings screen. By default the loader and dialog are
 * hidden, pushes are reported as unavailable and the toggle list is empty until a load succeeds.
 */
package ru.renritec.main.feature.profile.notificationsettings

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

import ru.renritec.multiplatform.shared.profile.notificationsettings.models.NotificationToggle

internal data class NotificationSettingsViewState(
    val isLoaderVisible: Boolean = false,
    val isPushAvailableInSystem: Boolean = false,
    val dialogState: DialogState = DialogState(),
    val toggleList: ImmutableList<NotificationToggle> = persistentListOf(),
) {
    data class DialogState(
        val isVisible: Boolean = false,
        val dialogTextTitle: String = "",
        val dialogTextMessage: String = "",
    )
}
