/*
 * Reports push-notification events to two analytics managers: an older one that takes an event
 * name with a parameter map, and a newer one that takes AnalyticsEvent objects. Banner show and
 * click go only to the old manager, as "push_banner" events that differ only in their action
 * value. Opening the settings screen and switching a toggle go to both managers. Old-style events
 * read the user id and install id from the old manager at send time. New toggle events put the
 * on/off state into the action and the transliterated toggle name into the context.
 */
package ru.renritec.main.feature.profile.notificationsettings.analytics

import java.util.Locale

import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import unnamed.CyrillicTransliterator
import ru.renritec.multiplatform.shared.profile.notificationsettings.models.NotificationToggle

internal class PushAnalyticsLoggerImpl(
    private val analyticsManagerOld: IAnalyticsManager,
    private val analyticsManagerNew: AnalyticsManager,
) : PushAnalyticsLogger {

    override fun onActionShow() {
        onSendBannerEvent("show")
    }

    override fun onActionClick() {
        onSendBannerEvent("click")
    }

    override fun onOpenAppSettingsScreen() {
        // Opening the settings screen sends "push_settings" with source "settings". The new event
        // is one shared object because all of its fields are fixed.
        analyticsManagerOld.sendEvent(
            "push_settings",
            parameters = mapOf(
                "user_id" to analyticsManagerOld.userIdString,
                "cid" to analyticsManagerOld.installIdString,
                "source" to "settings",
            )
        )
        analyticsManagerNew.trackEvent(OpenPushNotificationsSettingsEvent)
    }

    override fun onNotificationToggleSwitched(toggle: NotificationToggle) {
        // The old event is sent before the new one, so if the old send throws, the new event is
        // not sent.
        sendOldNotificationToggleEvent(toggle)
        sendNewNotificationToggleEvent(toggle)
    }

    private fun onSendBannerEvent(action: String) {
        analyticsManagerOld.sendEvent(
            "push_banner",
            parameters = mapOf(
                "user_id" to analyticsManagerOld.userIdString,
                "action" to action,
                "cid" to analyticsManagerOld.installIdString,
                "source" to "settings",
            )
        )
    }

    private fun sendOldNotificationToggleEvent(toggle: NotificationToggle) {
        analyticsManagerOld.sendEvent(
            "push_status",
            parameters = mapOf(
                "action" to "toggle_switch",
                "status" to resolveStatus(toggle.isSelected),
                "title" to toggle.name,
                "user_id" to analyticsManagerOld.userIdString,
                "cid" to analyticsManagerOld.installIdString,
            )
        )
    }

    private fun sendNewNotificationToggleEvent(toggle: NotificationToggle) {
        // The name is lowercased with Locale.ROOT before transliteration, so the context does not
        // depend on the device locale. A selected toggle gives the action "switcher_on".
        analyticsManagerNew.trackEvent(
            PushNotificationToggleEvent(
                action = resolveStatus(toggle.isSelected),
                eventContext = CyrillicTransliterator.transliterate(toggle.name.lowercase(Locale.ROOT)),
            )
        )
    }

    /**
     * Both toggle sends use this, so the old "status" value and the new action suffix always
     * match: true gives "on", false gives "off".
     */
    private fun resolveStatus(isSelected: Boolean): String =
        if (isSelected) "on" else "off"

    private class PushNotificationToggleEvent(
        action: String,
        eventContext: String,
    ) : AnalyticsEvent(
        eventAction = "switcher_$action",
        eventGroup = "event",
        eventCategory = "profile",
        eventLabel = "uvedomleniya",
        eventContext = eventContext,
        screenName = "/settings/profile-settings/notification"
    )

    /**
     * Событие, которое дается по кнопке включения в экране настройки push-уведомлений
     */
    private object OpenPushNotificationsSettingsEvent : AnalyticsEvent(
        eventAction = "button_click",
        eventGroup = "event",
        eventCategory = "profile",
        eventLabel = "nastroiki_uvedomlenii",
        eventContext = "vkluchit_v_nastroikah",
        screenName = "/settings/profile-settings/notification",
    )
}
