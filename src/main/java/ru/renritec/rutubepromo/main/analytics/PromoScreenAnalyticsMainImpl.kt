/*
 * Maps promo splash events (show, OK, cancel) to analytics events, choosing the event name and
 * fields by splash type. Each public method switches on splashType. "feature" goes through
 * sendFeatureEvent as new_in_app, and "update" goes through sendUpdateEvent as AppSuggestUpdate
 * with app_ver added. Null or any other type sends nothing. userId, cid and appVer come from the
 * constructor and are shared by every event, while isForce is never sent.
 */
package ru.renritec.rutubepromo.main.analytics

import ru.renritec.renritecAnalytics.manager.IAnalyticsManager
import ru.renritec.rutubepromo.api.PromoScreenAnalyticsLogger

class PromoScreenAnalyticsMainImpl(
    private val analyticsManager: IAnalyticsManager,
    private val userId: String,
    private val cid: String,
    private val appVer: String
) : PromoScreenAnalyticsLogger {

    override fun sendEventClickCancel(splashType: String?, isForce: String) {
        when (splashType) {
            null -> { /* no-op */ }
            "feature" -> sendFeatureEvent(action = "click_no", userId = userId, cid = cid)
            "update" -> sendUpdateEvent(action = "click_no", userId = userId, cid = cid, appVer = appVer)
        }
    }

    override fun sendEventClickOk(splashType: String?, isForce: String) {
        when (splashType) {
            null -> { /* no-op */ }
            "feature" -> sendFeatureEvent(action = "click_ok", userId = userId, cid = cid)
            "update" -> sendUpdateEvent(action = "click_ok", userId = userId, cid = cid, appVer = appVer)
        }
    }

    override fun sendEventShow(splashType: String?, isForce: String) {
        when (splashType) {
            null -> { /* no-op */ }
            "feature" -> sendFeatureEvent(action = "show", userId = userId, cid = cid)
            "update" -> sendUpdateEvent(action = "show", userId = userId, cid = cid, appVer = appVer)
        }
    }

    /**
     * For example, OK on an update splash sends AppSuggestUpdate with user_id, cid, app_ver and
     * action click_ok.
     */
    private fun sendUpdateEvent(action: String, userId: String, cid: String, appVer: String) {
        analyticsManager.sendEvent(
            "AppSuggestUpdate",
            mapOf(
                "user_id" to userId,
                "cid" to cid,
                "app_ver" to appVer,
                "action" to action
            )
        )
    }

    private fun sendFeatureEvent(action: String, userId: String, cid: String) {
        analyticsManager.sendEvent(
            "new_in_app",
            mapOf(
                "user_id" to userId,
                "cid" to cid,
                "action" to action
            )
        )
    }
}
