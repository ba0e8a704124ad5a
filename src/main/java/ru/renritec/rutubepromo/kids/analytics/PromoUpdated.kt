/*
 * Defines the "app_updated" events for the kids promo screen. The subclasses differ only in their
 * action string.
 */
package ru.renritec.rutubepromo.kids.analytics

import ru.renritec.renritecAnalytics.model.events.AnalyticsEvent

/**
 * Пользователь может ИМЕТЬ актуальную версию приложения для детей
 */
sealed class PromoUpdated(
    action: String,
) : AnalyticsEvent(
    name = "app_updated",
    action = action
) {

    class OnShow : PromoUpdated(action = "show")
    class CloseClicked : PromoUpdated(action = "click_close")
    class OkClicked : PromoUpdated(action = "click_ok")
}
