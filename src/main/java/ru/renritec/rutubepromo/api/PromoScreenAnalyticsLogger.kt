package ru.renritec.rutubepromo.api

/**
 * The promo screen's analytics: its show and its two buttons, by splash type (the members its main
 * and kids implementations override).
 */
interface PromoScreenAnalyticsLogger {

    fun sendEventShow(splashType: String?, isForce: String)

    fun sendEventClickOk(splashType: String?, isForce: String)

    fun sendEventClickCancel(splashType: String?, isForce: String)
}
