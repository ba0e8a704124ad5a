/*
 * Wraps an image address string for Android parcels, Java serialization and kotlinx serialization
 * via ImageUrlSerializer, and builds sized request addresses from it.
 */
package ru.renritec.multiplatform.core.utils.imageurlconfigurator

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecImageSize as ImageSize

@Parcelize
@kotlinx.serialization.Serializable(with = ImageUrlSerializer::class)
public class ImageUrl(
    public val url: String,
) : Parcelable, Serializable {
    /**
     * Returns null instead of an empty address, so callers can chain with ?. or ?:.
     */
    public fun takeIfNotEmpty(): ImageUrl? = this.takeIf { url.isNotEmpty() }

    override fun toString(): String = url

    public fun withSize(size: ImageSize = ImageSize.M): String {
        // An empty address comes back empty, with no bare query string appended.
        if (url.isEmpty()) {
            return url
        }
        val stringBuilder = StringBuilder(url)
        // For base with size M the result is base?size=<M's urlParameter>&picture_type=ios, while
        // ORIGINAL returns base unchanged.
        if (size != ImageSize.ORIGINAL) {
            stringBuilder.append("?size=")
            stringBuilder.append(size.urlParameter)
            stringBuilder.append("&picture_type=").append("ios")
        }
        return stringBuilder.toString()
    }

    public companion object
}
