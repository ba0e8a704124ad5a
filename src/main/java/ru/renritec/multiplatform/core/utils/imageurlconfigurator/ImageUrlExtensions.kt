@file:JvmName("ImageUrlKt")

package ru.renritec.multiplatform.core.utils.imageurlconfigurator

@Suppress("SpellCheckingInspection")
internal fun String.replaceLegacySchemeIfNeeded(legacySchema: String): String {
    return if (startsWith(legacySchema)) {
        "https://" + removePrefix(legacySchema)
    } else {
        this
    }
}
