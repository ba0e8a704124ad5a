package ru.renritec.adsdk.banner.internal.analytics.banners.event

/**
 * Sends a banner's tracking URLs for one trigger (written from its implementation).
 */
internal interface BannersEventGateway {
    fun trackEvent(trigger: String, urls: Set<String>?)
}
