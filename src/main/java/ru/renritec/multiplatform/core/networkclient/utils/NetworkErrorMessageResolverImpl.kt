/*
 * Turns failures from network calls into user-facing text. parseServerErrorBody, and the
 * ResponseException branch of resolve, both try to read the exception's message as a JSON
 * RenritecErrorBody. resolve then falls back to localized strings from resourcesProvider, chosen
 * by exception type and HTTP status. RenritecErrorBody exposes detail directly and joins its
 * errorNames and errorMessages lists, which PolyMorphicErrorMessageSerializer lets the server send
 * as an array, a single value or null. Both public methods run on Dispatchers.Default and return
 * null or a fallback string instead of throwing when decoding fails.
 */
package ru.renritec.multiplatform.core.networkclient.utils

import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.http.HttpStatusCode
import java.io.EOFException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.nio.channels.UnresolvedAddressException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver.ErrorBody
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver.ErrorMessageSource
import ru.renritec.multiplatform.core.resources.MR
import ru.renritec.multiplatform.core.resources.ResourcesProvider

/**
 * Реализация интерфейса [NetworkErrorMessageResolver]. Определяет, имеется ли в ответе сервера
 * сообщение об ошибке, и разрешает его.
 *
 * @property resourcesProvider Предоставляет зарегистрированные ключи
 * и строки,используемые для локализации и извлечения локализованных сообщений об ошибках.
 */
class NetworkErrorMessageResolverImpl(
    private val resourcesProvider: ResourcesProvider
) : NetworkErrorMessageResolver {
    /**
     * Every field defaults to null, so a body with any of them missing still decodes.
     */
    @Serializable
    class RenritecErrorBody(
        override val code: Int? = null,
        override val detail: String? = null,
        @Serializable(with = PolyMorphicErrorMessageSerializer::class) private val errorNames: List<String?>? = null,
        @Serializable(with = PolyMorphicErrorMessageSerializer::class) private val errorMessages: List<String?>? = null
    ) : ErrorBody {
        override val message: String? get() = errorMessages.asNullableString()
        override val name: String? get() = errorNames.asNullableString()

        private fun List<String?>?.asNullableString(): String? {
            // Nulls are dropped and the rest joined with newlines: ["a", null, "b"] gives "a\nb",
            // while [null], an empty list or a null list all give null.
            return this?.filterNotNull()?.joinToString("\n").takeIf { it?.isNotEmpty() == true }
        }

        /**
         * DETAIL returns the raw detail field, and MESSAGE returns the joined errorMessages.
         */
        override fun getErrorMessageBySource(source: ErrorMessageSource): String? = when (source) {
            ErrorMessageSource.DETAIL -> detail
            ErrorMessageSource.MESSAGE -> message
        }
    }

    override suspend fun parseServerErrorBody(exception: Throwable): ErrorBody? = withContext(Dispatchers.Default) {
        runCatching {
            // A null message, or text that fails to decode, yields null.
            exception.message?.let { message -> JSON.decodeFromString<RenritecErrorBody>(message) }
        }.getOrNull()
    }

    override suspend fun resolve(exception: Throwable?, source: ErrorMessageSource) = withContext(Dispatchers.Default) {
        // The order of branches matters: SocketTimeoutException and EOFException are IOExceptions,
        // so they must be matched before the IOException branch to get the timeout text.
        when (val pluginException = exception.resolvePluginException()) {
            is ResponseException -> {
                val message = pluginException.message.orEmpty()
                // If decoding fails, or the chosen source field is null, the status decides the
                // text. A 404 gives the not-found string, and any other status gives the generic
                // server-error string.
                runCatching { JSON.decodeFromString<RenritecErrorBody>(message) }
                    .getOrNull()?.getErrorMessageBySource(source)
                    ?: when (pluginException.response.status) {
                        HttpStatusCode.NotFound -> resourcesProvider.getString(MR.strings.api_not_found_message)
                        else -> resourcesProvider.getString(MR.strings.api_server_error_message)
                    }
            }

            is SocketTimeoutException,
            is EOFException,
            is HttpRequestTimeoutException -> {
                resourcesProvider.getString(MR.strings.api_socket_timeout_message)
            }

            is IOException,
            is UnresolvedAddressException,
            is ConnectException -> {
                // The original exception's message is kept only if it already contains the
                // localized connection-error text. Otherwise that text itself is returned.
                exception?.message.takeIf {
                    it?.contains(resourcesProvider.getString(MR.strings.api_connection_error_message)) == true
                } ?: resourcesProvider.getString(MR.strings.api_connection_error_message)
            }

            else -> resourcesProvider.getString(MR.strings.api_unknown_error_message)
        }
    }

    /**
     * Lets a field arrive as a JSON array, a single value or null. For example, "errorMessages":
     * "bad" decodes to ["bad"].
     */
    object PolyMorphicErrorMessageSerializer : KSerializer<List<String?>?> {
        /**
         * The element type is nullable, so nulls inside an array survive decoding and are only
         * dropped later by asNullableString.
         */
        private val serializer = ListSerializer(String.serializer().nullable).nullable
        override val descriptor: SerialDescriptor get() = serializer.descriptor

        override fun serialize(encoder: Encoder, value: List<String?>?) {
            // Encoding is not supported, and any attempt throws IllegalStateException.
            error("PolyMorphicErrorMessageSerializer supports only deserializing")
        }

        override fun deserialize(decoder: Decoder): List<String?>? {
            return if (decoder is JsonDecoder) {
                // Only JSON input is accepted; any other decoder throws IllegalArgumentException.
                // A JSON null returns null before the list serializer runs.
                decoder.json.decodeFromJsonElement(
                    deserializer = serializer,
                    element = transformDeserialize(decoder.decodeJsonElement()) ?: return null
                )
            } else throw IllegalArgumentException("Failed requirement.")
        }

        /**
         * Arrays pass through as they are, and any other primitive or object is wrapped in a
         * one-element array.
         */
        private fun transformDeserialize(element: JsonElement): JsonArray? = when (element) {
            is JsonArray -> element
            is JsonNull -> null
            else -> JsonArray(listOf(element))
        }
    }
}
