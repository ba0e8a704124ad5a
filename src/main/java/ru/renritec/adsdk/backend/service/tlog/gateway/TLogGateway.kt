/*
 * Sends log records to a caller-given URL as JSON POST bodies, off the caller's thread. sendLog
 * starts a coroutine on its own scope, turns the TLogRequest into JSON with a Gson that has a
 * custom adapter, and posts it through the blocking client. The nested serializer writes
 * AdditionalParams as a JSON string inside the outer object, not as a nested object. The caller
 * gets no result: success and failure are only written to the verbose log.
 */
package ru.renritec.adsdk.backend.service.tlog.gateway

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import ru.renritec.adsdk.backend.service.tlog.gateway.model.AdditionalParams
import ru.renritec.adsdk.backend.service.tlog.gateway.model.TLogRequest
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.common.network.PostHttpClient

/**
 * Шлюз для отправки логов
 */
class TLogGateway(
    private val postHttpClient: PostHttpClient,
    emitDispatcher: CoroutineDispatcher
) {
    /**
     * SupervisorJob keeps one failed send from cancelling the scope, so later sendLog calls still
     * run.
     */
    private val scope = CoroutineScope(SupervisorJob() + emitDispatcher)
    /**
     * This adapter is why the json_params field comes out as quoted text.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(
            AdditionalParams::class.java,
            AdditionalParamsSerializer()
        )
        .create()

    fun sendLog(
        url: String,
        log: TLogRequest
    ) {
        // sendLog returns at once, and the blocking POST runs on an emitDispatcher thread.
        scope.launch {
            val json = gson.toJson(log)

            val body = json.toRequestBody("application/json; charset=utf-8".toMediaType())

            // The success value is not checked, so anything the client reports as success counts
            // as sent.
            val result = postHttpClient.callPostRequestBlocking(url, body)
            result.onSuccess { statusCode ->
                AdSdkLogger.v("TLogGateway", "лог успешно отправлен ${log.logTitle}")
            }
            result.onFailure { exception ->
                AdSdkLogger.v("TLogGateway", "лог не отправлен ${log.logTitle}: ${exception.message}")
            }
        }
    }

    /**
     * Сериализует дополнительные параметры в JSON-строку, вложенную как строковое значение
     */
    class AdditionalParamsSerializer : JsonSerializer<AdditionalParams> {

        /**
         * This is a plain Gson without the adapter, so it writes the fields under their
         * SerializedName keys and skips nulls by default. For example,
         * AdditionalParams(playerWidth = 640) becomes the string {"pl_w":640}, which the outer
         * JSON embeds as "json_params":"{\"pl_w\":640}".
         */
        private val gson: Gson = Gson()

        override fun serialize(src: AdditionalParams?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
            // A null value becomes JSON null rather than an empty string.
            return if (src == null) {
                JsonNull.INSTANCE
            } else {
                val jsonString = gson.toJson(src)
                JsonPrimitive(jsonString)
            }
        }
    }

    companion object

}
