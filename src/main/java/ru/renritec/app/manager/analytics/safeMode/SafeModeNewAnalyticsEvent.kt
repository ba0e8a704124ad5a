package ru.renritec.app.manager.analytics.safeMode

import ru.renritec.analytics.core.event.AnalyticsEvent

/**
 * работа с безопасным режимом
 */
sealed class SafeModeNewAnalyticsEvent(
    action: String,
    eventContext: String? = null,
    screenName: String,
    eventLabel: String,
    eventCategory: String,
) : AnalyticsEvent(
    eventAction = action,
    eventContext = eventContext,
    screenName = screenName,
    eventLabel = eventLabel,
    eventCategory = eventCategory,
    eventGroup = "event"
) {
    /**
     * Включение/выключение безопасного режима
     *
     *  event_category=profile
     *  event_label=bezopasnyi_rezhim
     *  event_action={включение:состояние_switcher_on выключение:состояние_switcher_off}
     */
    class SafeModeEnabled(
        isEnabled: Boolean,
        screenName: String
    ) : SafeModeNewAnalyticsEvent(
        action = if (isEnabled) "switcher_on" else "switcher_off",
        screenName = screenName,
        eventLabel = "bezopasnyi_rezhim",
        eventCategory = "profile"
    )

    /**
     * Попытка выйти из безопасного режима неудачно
     *
     * event_category=content
     * event_label=vyhod_iz_bezopasnogo_rezhima
     * screen_name=/exit-safe-mode
     * event_action=rejected
     */
    object SafeModeExitFailed : SafeModeNewAnalyticsEvent(
        action = "rejected",
        screenName = "/exit-safe-mode",
        eventLabel = "vyhod_iz_bezopasnogo_rezhima",
        eventCategory = "content"
    )

    /**
     * Успешный выход из "Безопасного режима"
     *
     * event_category=content
     * event_label=vyhod_iz_bezopasnogo_rezhima
     * screen_name=/exit-safe-mode
     * event_action=success
     */
    object SafeModeExitSuccess : SafeModeNewAnalyticsEvent(
        action = "success",
        screenName = "/exit-safe-mode",
        eventLabel = "vyhod_iz_bezopasnogo_rezhima",
        eventCategory = "content"
    )

    /**
     * Показ баннера включения безопасного режима
     *
     * event_category=content
     * event_action=element\_show
     *
     * screen_name = /feeds/kids
     *
     * event_context=detyam
     * event_label=vkluchit_bezopasnyi_rezhim
     */
    object ShowEnableSafeModeBanner : SafeModeNewAnalyticsEvent(
        action = "element_show",
        eventContext = "detyam",
        screenName = "/feeds/kids",
        eventLabel = "vkluchit_bezopasnyi_rezhim",
        eventCategory = "content"
    )

}
