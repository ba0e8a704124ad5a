package ru.renritec.adsdk.backend.service.vast.internal.model

import ru.renritec.adsdk.backend.service.vast.gateway.error.model.VastErrorCode

/**
 * visitedUrls defaults to 0 and vastErrorTrackingUrls to empty when the caller passes neither.
 */
internal class VastException(
    val errorCode: VastErrorCode,
    val errorMessage: String,
    val visitedUrls: Int = 0,
    val vastErrorTrackingUrls: Set<String> = emptySet()
) : Exception()
