/*
 * Builds the "suggest_update" events for the kids promo screen that offers an update. Each
 * subclass fixes only the action and passes the version and type through. A null newAppVersion
 * gives a null entry in place of the "appver_new" pair, while "type" is always passed.
 */
package ru.renritec.rutubepromo.kids.analytics

import ru.renritec.renritecAnalytics.model.events.AnalyticsEvent

/**
 * Пользователь может НЕ иметь актуальную версию приложения для детей,
 * предложить обновиться
 */
sealed class PromoSuggestToUpdate(
    action: String,
    newAppVersion: String?,
    type: String,
) : AnalyticsEvent(
    name = "suggest_update",
    action = action,
    newAppVersion?.let { "appver_new" to it },
    "type" to type
) {

    class OnShow(newAppVersion: String?, type: String) : PromoSuggestToUpdate(
        action = "show",
        newAppVersion = newAppVersion,
        type = type
    )

    class CloseClicked(newAppVersion: String?, type: String) : PromoSuggestToUpdate(
        action = "click_close",
        newAppVersion = newAppVersion,
        type = type
    )

    class UpdateClicked(newAppVersion: String?, type: String) : PromoSuggestToUpdate(
        action = "click_update",
        newAppVersion = newAppVersion,
        type = type
    )
}
