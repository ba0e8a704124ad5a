/*
 * Turns an image link into a Renritec image URL of the chosen size. It trims the link, rejects
 * blanks, rewrites malformed scheme prefixes to https, then resets size and picture_type. It
 * returns null for blank input or when parsing throws.
 */
package ru.renritec.multiplatform.core.utils.imageurlconfigurator

import io.ktor.http.URLBuilder

/** По переданной ссылке формирует ссылку для получения renritec-изображения с заданным размером. */
internal fun String.configureRenritecImageUrl(imageSize: RenritecImageSize = RenritecImageSize.M): String? {
    return trim()
        .takeIf(String::isNotBlank)
        ?.refactorLegacySchemeIfNeeded("//:")
        ?.refactorLegacySchemeIfNeeded("://")
        ?.refactorLegacySchemeIfNeeded("//")
        ?.setImageSizeQueryParameter(imageSize)
}

private fun String.refactorLegacySchemeIfNeeded(legacySchema: String): String {
    return if (startsWith(legacySchema)) {
        "https://" + removePrefix(legacySchema)
    } else {
        this
    }
}

@Suppress("SwallowedException")
private fun String.setImageSizeQueryParameter(
    imageSize: RenritecImageSize
): String? {
    return try {
        val finalUrlBuilder = URLBuilder(this)

        // Need to remove old values before append
        finalUrlBuilder.parameters.build().forEach { name, _ ->
            if (name == "size" || name == "picture_type") {
                finalUrlBuilder.parameters.remove(name)
            }
        }

        // ORIGINAL gets no size parameter, only picture_type.
        if (imageSize != RenritecImageSize.ORIGINAL) {
            finalUrlBuilder.parameters.append("size", imageSize.urlParameter)
        }
        finalUrlBuilder.parameters.append("picture_type", "ios")

        finalUrlBuilder.buildString()
    } catch (e: Throwable) {
        null
    }
}
