/*
 * Builds preview image links for a video from its HLS manifest URL.
 */
package ru.renritec.multiplatform.core.utils.imageurlconfigurator

public class RenritecVideoImageUrlFromHlsManifestFactory(
    manifestUrl: String
) : RenritecVideoImageUrlFactory {

    /**
     * Drops the query and every ".m3u8", so "a/b.m3u8?x" becomes "a/b".
     */
    private val previewHost: String = manifestUrl
        .substringBefore("?")
        .replace(".m3u8", "")

    override fun create(previewSec: Long, imageSize: RenritecImageSize): String {
        return "$previewHost/Sec$previewSec.jpg?size=${imageSize.urlParameter}"
    }
}
