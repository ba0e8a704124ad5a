/*
 * Returns the first RtAdContentType matching the MIME type, or null.
 */
@file:JvmName("RtAdContentTypeKt")

package ru.renritec.rutubeplayer.player.ads

fun parseSupportedContentType(mimeType: String?): RtAdContentType? {
    return RtAdContentType.values().firstOrNull { it.compare(mimeType ?: "") }
}
