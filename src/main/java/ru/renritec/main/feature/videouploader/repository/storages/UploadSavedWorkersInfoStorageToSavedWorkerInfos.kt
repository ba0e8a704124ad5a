/*
 * Decodes a JSON string into SavedWorkersInfos with the default Json, switching to
 * Dispatchers.Default so parsing leaves the caller's dispatcher; invalid JSON throws.
 */
package ru.renritec.main.feature.videouploader.repository.storages

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

private suspend fun String.toSavedWorkerInfos(): SavedWorkersInfos {
    return withContext(Dispatchers.Default) {
        Json.decodeFromString(SavedWorkersInfos.serializer(), this@toSavedWorkerInfos)
    }
}
