/*
 * Runtime exception for VAST parsing failures that carries a numeric reason code.
 */
package ru.renritec.adsdk.video_common_vast.internal.fetch.parser.model

internal class VastParsingException(
    val reason: Int,
    message: String,
) : RuntimeException(message)
