/*
 * A runtime exception for VAST parsing that carries a numeric reason.
 */
package ru.renritec.adsdk.common.vast.internal.fetch.parser.model

internal class VastParsingException(
    val reason: Int,
    message: String?,
) : RuntimeException(message)
