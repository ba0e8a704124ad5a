package ru.renritec.main.feature.profile.notificationsettings.analytics

import ru.renritec.multiplatform.shared.profile.notificationsettings.models.NotificationToggle

/**
 * Analytics hooks for the push-notification widget and its settings screen. Each method reports
 * one user action.
 */
interface PushAnalyticsLogger {

    /**
     * Показ виджета подключения push-уведомлений
     */
    fun onActionShow()

    /**
     * Клик по кнопке в виджете подключения push-уведомлений
     */
    fun onActionClick()

    /**
     * Открытие страницы настройки push-уведомлений
     */
    fun onOpenAppSettingsScreen()

    /**
     * Изменение значения переключателя настройки [toggle]
     */
    fun onNotificationToggleSwitched(toggle: NotificationToggle)
}
