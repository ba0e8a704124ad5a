/*
 * Sealed set of notification settings actions: a singleton loading marker plus classes whose data
 * is set through mutable properties after construction.
 */
package ru.renritec.multiplatform.shared.profile.notificationsettings

import ru.renritec.multiplatform.shared.profile.notificationsettings.models.NotificationToggle

sealed interface NotificationSettingsAction {
    object Loading : NotificationSettingsAction
    /**
     * message must be assigned before it is read, or UninitializedPropertyAccessException is
     * thrown; toggle may stay null.
     */
    class OnError : NotificationSettingsAction {
        lateinit var message: String
        var toggle: NotificationToggle? = null
    }
    /**
     * As plain classes, two instances with equal lists are still not equal to each other.
     */
    class OnLoadSettingsSuccess : NotificationSettingsAction {
        lateinit var notificationToggles: List<NotificationToggle>
    }

    class OnUpdateToggleSuccess : NotificationSettingsAction {
        lateinit var updatedToggle: NotificationToggle
    }

    class ShowDialog : NotificationSettingsAction {
        lateinit var message: String
        var title: String? = null
    }
}
