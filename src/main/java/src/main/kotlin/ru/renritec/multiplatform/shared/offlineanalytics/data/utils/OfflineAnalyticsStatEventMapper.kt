/*
 * Converts offline analytics events to and from the storage record form. A record's key is the
 * event name plus its unique id. The record holds the event timestamp and the whole event
 * serialized to JSON, and decoding parses that JSON back.
 */
package ru.renritec.multiplatform.shared.offlineanalytics.data.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import ru.renritec.multiplatform.shared.offlineanalytics.OfflineAnalyticsStatEvent
import statevent.StatEventRecord

internal fun OfflineAnalyticsStatEvent.toEventKey(): StatEventRecord.StatEventKey {
    return StatEventRecord.StatEventKey(name(), uniqueId)
}

/**
 * Parsing runs on Dispatchers.Default, away from the caller's thread. Json.Default is strict, so
 * malformed text or unknown keys make it throw.
 */
internal suspend fun decodeOfflineAnalyticsStatEvent(value: String): OfflineAnalyticsStatEvent {
    return withContext(Dispatchers.Default) {
        Json.Default.decodeFromString(OfflineAnalyticsStatEvent.serializer(), value)
    }
}

/**
 * Encoding runs synchronously on the caller's thread, unlike decoding. Name and id end up stored
 * twice: once in the key and once inside the JSON data.
 */
internal fun OfflineAnalyticsStatEvent.toStatEventRecord(): StatEventRecord {
    return StatEventRecord(
        eventKey = this.toEventKey(),
        timestamp = this.timestamp(),
        data = Json.Default.encodeToString(OfflineAnalyticsStatEvent.serializer(), this),
    )
}
