/*
 * Turns an event into a Packet. The payload goes into a one-entry name-to-payload map inside a
 * list and is encoded as JSON without its type field. That text is encrypted, its bytes are
 * compressed, and the result is stamped with a time from the Expiry settings or the fallback
 * clock.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Серилизует событие в JSON и оборачивает его в пакет.
 */
internal class StatisticsEventFactory(
    private val fallbackClock: Clock,
    private val clock: EncryptedPayloadEncoder,
    private val settings: Expiry
) : RequestFactory {

    /**
     * The fixed serial name decides the type name written for this wrapper model.
     */
    @Serializable
    @SerialName("com.misavel.prevention.mobile.kit.data.statistics.JwsStatisticsPacker.StatisticsEventModel")
    private data class StatisticsEventModel(val array: List<Map<String, BaseEventModel>>)

    /**
     * The plain text replace only removes the discriminator when a comma follows it, so a trailing
     * type field would stay.
     */
    override fun createHandler(event: BaseEvent, headers: Headers): Packet {
        // Дискриминатор типа полиморфной модели из JSON убирается
        val json = Json.encodeToString(
            StatisticsEventModel.serializer(),
            StatisticsEventModel(listOf(mapOf(event.eventName to event.payload)))
        ).replace("\"type\":\"${event.eventName}\",", "")
        /**
         * Encryption runs first, and the encrypted string's bytes are what get compressed.
         */
        val encoded = AppUtils.compress(clock.encryptPayload(json).encodeToByteArray())

        val eventType = EventType.fromName(event.eventName)
        /**
         * With valid settings the stamp is their remaining duration in milliseconds rather than
         * clock time.
         */
        val ts = if (settings.isValid()) {
            settings.remainingMillis.inWholeMilliseconds
        } else {
            fallbackClock.now().inWholeMilliseconds
        }

        /**
         * Both timestamps get the same ts, and a new packet starts with activeDays 1.
         */
        return Packet(
            id = AppUtils.deviceId,
            eventType = eventType,
            eventPriority = eventType.priority(),
            createTimestamp = ts,
            content = encoded,
            headers = headers,
            activeDays = 1,
            lastTryTimestamp = ts,
            0,
            null
        )
    }
}
