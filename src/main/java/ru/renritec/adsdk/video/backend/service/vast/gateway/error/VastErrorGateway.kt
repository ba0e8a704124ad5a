package ru.renritec.adsdk.video.backend.service.vast.gateway.error

/**
 * Gateway that reports a VAST error code to its error URLs (written from its implementation,
 * VastErrorGatewayImpl).
 */
interface VastErrorGateway {
    fun trackErrors(errorCode: Int, urls: Collection<String>)
}
