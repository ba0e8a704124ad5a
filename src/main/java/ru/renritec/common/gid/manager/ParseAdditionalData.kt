/*
 * Decodes a JSON string into AdditionalData and returns only its social source. It returns null
 * whenever decoding throws.
 */
package ru.renritec.common.gid.manager

import kotlinx.serialization.json.Json

internal fun parseSourceSocial(jsonString: String): String? {
    return try {
        // A fresh Json instance is built on every call. Extra keys are tolerated, but all three
        // fields must be present.
        val json = Json { 
            // пропускаем незнакомые поля в джейсоне
            ignoreUnknownKeys = true
        }
        val result = json.decodeFromString<AdditionalData>(jsonString)
        result.sourceSocial
    } catch (e: Exception) {
        null
    }
}
