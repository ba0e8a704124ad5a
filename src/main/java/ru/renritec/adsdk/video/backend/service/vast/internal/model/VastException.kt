/*
 * Exception carrying a numeric error code and a message, read back through getErrorCode and
 * getErrorMessage.
 */
package ru.renritec.adsdk.video.backend.service.vast.internal.model

internal class VastException(private val errorCode: Int, private val errorMessage: String) : Exception() {
    private val visitedUrls = 0
    private val vastErrorTrackingUrls = emptySet<String>()

    fun getErrorCode(): Int = errorCode
    fun getErrorMessage(): String = errorMessage
}
