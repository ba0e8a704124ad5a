/*
 * Encodes SavedWorkersInfos to a JSON string with the default Json on Dispatchers.Default,
 * producing the format toSavedWorkerInfos parses back.
 */
package ru.renritec.main.feature.videouploader.repository.storages

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

private suspend fun SavedWorkersInfos.toSerializedString(): String {
    return withContext(Dispatchers.Default) {
        Json.encodeToString(SavedWorkersInfos.serializer(), this@toSerializedString)
    }
}
