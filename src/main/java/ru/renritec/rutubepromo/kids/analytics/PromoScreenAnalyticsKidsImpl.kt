/*
 * Turns promo-screen callbacks into kids-app analytics events. A "feature" splash maps to
 * PromoUpdated events. An "update" splash maps to PromoSuggestToUpdate events, which carry the
 * version string given at construction. Each callback hands at most one event to the injected
 * manager, and the class keeps no state between calls.
 */
package ru.renritec.rutubepromo.kids.analytics

import ru.renritec.renritecAnalytics.manager.IAnalyticsManager
import ru.renritec.rutubepromo.api.PromoScreenAnalyticsLogger

/**
 * Реализация интерфейса [PromoScreenAnalyticsLogger] для детского приложения Renritec.
 */
class PromoScreenAnalyticsKidsImpl(
    private val analyticsManager: IAnalyticsManager,
    private val appVer: String,
) : PromoScreenAnalyticsLogger {

    override fun sendEventShow(splashType: String?, isForce: String) {
        // A null splash type sends nothing. Any type other than "feature" or "update" also falls
        // through the when with no event.
        if (splashType == null) return
        when (splashType) {
            "feature" -> {
                analyticsManager.sendEvent(
                    event = PromoUpdated.OnShow()
                )
            }

            "update" -> {
                analyticsManager.sendEvent(
                    event = PromoSuggestToUpdate.OnShow(
                        newAppVersion = appVer,
                        type = isForce.resolveType()
                    )
                )
            }
        }
    }

    override fun sendEventClickOk(splashType: String?, isForce: String) {
        if (splashType == null) return
        when (splashType) {
            "feature" -> {
                analyticsManager.sendEvent(
                    event = PromoUpdated.OkClicked()
                )
            }

            "update" -> {
                analyticsManager.sendEvent(
                    event = PromoSuggestToUpdate.UpdateClicked(
                        newAppVersion = appVer,
                        type = isForce.resolveType()
                    )
                )
            }
        }
    }

    override fun sendEventClickCancel(splashType: String?, isForce: String) {
        if (splashType == null) return
        when (splashType) {
            "feature" -> {
                analyticsManager.sendEvent(
                    event = PromoUpdated.CloseClicked()
                )
            }

            "update" -> {
                analyticsManager.sendEvent(
                    event = PromoSuggestToUpdate.CloseClicked(
                        newAppVersion = appVer,
                        type = isForce.resolveType()
                    )
                )
            }
        }
    }

    /**
     * Maps the isForce text to the reported type. "true" gives "lockscreen" and "false" gives
     * "notification". Any other string, such as "True", passes through unchanged.
     */
    private fun String.resolveType(): String =
        when (this) {
            "true" -> "lockscreen"
            "false" -> "notification"
            else -> this
        }
}
