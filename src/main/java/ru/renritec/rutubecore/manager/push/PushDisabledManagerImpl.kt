/*
 * Opens the app's system settings screen after logging two analytics events, both tagged
 * "notifications": a settings-screen opening and a "click" on the push-disabled banner. The logger
 * comes through the constructor, while the router comes from Koin.
 */
package ru.renritec.rutubecore.manager.push

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.common.navigation.routers.AppSettingsRouter
import ru.renritec.rutubecore.manager.analytics.push.PushAnalyticsLogger

/**
 * Реализация [PushDisabledManager]: открывает настройки приложения при отключенных PUSH-уведомлениях
 *
 * pushAnalyticsLogger - интерфейс для логирования статистики
 */

class PushDisabledManagerImpl(
    private val pushAnalyticsLogger: PushAnalyticsLogger
) : PushDisabledManager, KoinComponent {

    /**
     * Resolved lazily through Koin on first access, so a missing binding fails only when
     * openAppSettingsScreen runs.
     */
    private val appSettingsRouter: AppSettingsRouter by inject()

    override fun openAppSettingsScreen() {
        pushAnalyticsLogger.onOpenAppSettingsScreen("notifications")
        pushAnalyticsLogger.onShowedPushDisabledBanner(
            "click",
            "notifications"
        )
        appSettingsRouter.toAppSettings()
    }
}
