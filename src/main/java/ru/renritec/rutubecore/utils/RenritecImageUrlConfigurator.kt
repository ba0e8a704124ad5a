package ru.renritec.rutubecore.utils

import android.net.Uri
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecImageSize

fun String.configureRenritecImageUrl(
    imageSize: RenritecImageSize,
): String? {
    return trim()
        .takeIf { it.isNotBlank() }
        ?.refactorLegacySchemeIfNeeded(LEGACY_SCHEMA)
        ?.refactorLegacySchemeIfNeeded(LEGACY_SCHEMA_2)
        ?.refactorLegacySchemeIfNeeded(LEGACY_SCHEMA_3)
        ?.setImageSizeQueryParameter(imageSize)
}

private fun String.refactorLegacySchemeIfNeeded(legacySchema: String): String {
    return if (startsWith(legacySchema)) {
        "https://${substring(legacySchema.length)}"
    } else {
        this
    }
}

private fun String.setImageSizeQueryParameter(
    imageSize: RenritecImageSize,
): String? {
    return runCatching {
        val uri = Uri.parse(this)
        val queryParams = uri.queryParameterNames

        // Only the first value of each remaining parameter is copied back. Any exception makes the
        // whole result null.
        val uriBuilder = uri.buildUpon().clearQuery()
        queryParams
            .filter { paramName ->
                paramName != "size" && paramName != "picture_type"
            }
            .forEach { paramName ->
                uriBuilder.appendQueryParameter(paramName, uri.getQueryParameter(paramName))
            }
        uriBuilder.appendQueryParameter("size", imageSize.urlParameter)
        uriBuilder.appendQueryParameter("picture_type", "ios")
        uriBuilder.build().toString()
    }
        .getOrNull()
}

private const val LEGACY_SCHEMA = "//:"
private const val LEGACY_SCHEMA_2 = "://"
private const val LEGACY_SCHEMA_3 = "//"
