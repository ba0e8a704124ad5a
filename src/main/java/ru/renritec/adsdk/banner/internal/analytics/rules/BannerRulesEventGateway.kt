/*
 * Declares the contract for sending a banner event's tracking request to a URL with GET or POST.
 */
package ru.renritec.adsdk.banner.internal.analytics.rules

/**
 * Трекинг событий баннера
 */
internal interface BannerRulesEventGateway {
    fun trackEvent(url: String, trigger: String, requestType: RequestType)

    enum class RequestType(val method: String) {
        GET("get"),
        POST("post")
    }
}
