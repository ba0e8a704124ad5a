/*
 * Custom kotlinx Json serializer that decodes a response into PlayInfo.Success or PlayInfo.Failed.
 * It inspects the raw JSON object before choosing which generated serializer to delegate to.
 */
package ru.renritec.player.playinfoprovider.serializer

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject
import ru.renritec.player.playinfoprovider.PlayInfo

/**
 * Читает PlayInfo как Success, если в ответе есть "result" и нет флага "is_access_denied", иначе как Failed.
 */
internal object PlayInfoSerializer : KSerializer<PlayInfo> {

    /**
     * The descriptor is a sealed kind with no listed elements.
     */
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor = buildSerialDescriptor("PlayInfoSerializer", PolymorphicKind.SEALED)

    override fun deserialize(decoder: Decoder): PlayInfo {
        // Any non-Json decoder fails immediately, because the branching below needs the raw
        // JsonElement.
        val jsonDecoder = decoder as? JsonDecoder
            ?: error("This serializer can be used only with Json format.")

        val json = jsonDecoder.decodeJsonElement()
        val jsonObject = json.jsonObject
        val result = jsonObject["result"]

        // Only the key's presence is checked, so {"is_access_denied": false, "result": {...}}
        // still decodes as Failed. A missing "result" also gives Failed, and the whole object is
        // then decoded with Failed's serializer.
        return if (jsonObject.containsKey(FIELD_NOT_FOUND) || result == null) {
            val failed: PlayInfo.Failed = jsonDecoder.json.decodeFromJsonElement(PlayInfo.Failed.serializer(), json)
            failed
        } else {
            val successWrapper: SuccessWrapper = jsonDecoder.json.decodeFromJsonElement(SuccessWrapper.serializer(), result)
            // If "video" carried no metaInfoVideo, a "metainfoVideo" object placed beside "video"
            // inside "result" is decoded instead. If neither exists, the field stays null.
            if (successWrapper.video.metaInfoVideo != null) successWrapper.video else {
                val metaInfoVideo = result.jsonObject["metainfoVideo"]
                successWrapper.video.copy(
                    metaInfoVideo = metaInfoVideo?.let {
                        jsonDecoder.json.decodeFromJsonElement(PlayInfo.Success.MetaInfoVideo.serializer(), it)
                    }
                )
            }
        }
    }

    /**
     * A Success value is written as an object with a "video" field. Failed is written with its own
     * serializer.
     */
    override fun serialize(encoder: Encoder, value: PlayInfo) {
        when (value) {
            is PlayInfo.Success -> SuccessWrapper.serializer().serialize(encoder, SuccessWrapper(value))
            is PlayInfo.Failed -> PlayInfo.Failed.serializer().serialize(encoder, value)
        }
    }

    private const val FIELD_NOT_FOUND = "is_access_denied"

    /** The "result" object of a successful answer: the video's info. */
    @Serializable
    data class SuccessWrapper(val video: PlayInfo.Success)
}
