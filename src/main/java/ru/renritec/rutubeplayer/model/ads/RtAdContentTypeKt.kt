/*
 * Returns the first RtAdContentType whose compare accepts the MIME type, or null if none does; a
 * null type is replaced before comparing.
 */
@file:JvmName("RtAdContentTypeKt")

package ru.renritec.rutubeplayer.model.ads

import ru.renritec.rutubeplayer.player.ads.RtAdContentType

fun parseSupportedContentType(mimeType: String?): RtAdContentType? {
    return RtAdContentType.values()
        .filter { it.compare(mimeType ?: "") }
        .firstOrNull()
}
