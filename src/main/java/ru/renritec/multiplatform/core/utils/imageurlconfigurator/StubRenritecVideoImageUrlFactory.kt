/*
 * Fallback factory chosen for a missing or non-HLS manifest, which always yields null.
 */
package ru.renritec.multiplatform.core.utils.imageurlconfigurator

internal object StubRenritecVideoImageUrlFactory : RenritecVideoImageUrlFactory {
    override fun create(previewSec: Long, imageSize: RenritecImageSize): Nothing? {
        return null
    }
}
