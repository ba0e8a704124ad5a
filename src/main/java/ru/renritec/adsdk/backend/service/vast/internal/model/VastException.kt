/*
 * Exception carrying a failure code, a message, a visited-URL count (default 0) and error-tracking
 * URLs (default empty).
 */
package ru.renritec.adsdk.backend.service.vast.internal.model

import ru.renritec.adsdk.shared.vast.VastResponseFailCode

internal class VastException(
    val errorCode: VastResponseFailCode,
    val errorMessage: String,
    val visitedUrls: Int = 0,
    val vastErrorTrackingUrls: Set<String> = emptySet()
) : Exception()
