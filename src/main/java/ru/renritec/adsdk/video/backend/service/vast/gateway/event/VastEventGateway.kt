package ru.renritec.adsdk.video.backend.service.vast.gateway.event

/**
 * Gateway that sends a VAST tracking event to its tracking URLs (written from its implementation,
 * VastEventGatewayImpl).
 */
interface VastEventGateway {
    fun trackEvents(event: String, urls: Collection<String>)
}
