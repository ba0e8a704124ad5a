/*
 * Sends TLog records as JSON over HTTP POST in the background and only logs the outcome. sendLog
 * serializes the record with a Gson instance whose adapter writes TLog.AdditionalParams as an
 * embedded JSON string. It then passes the body to post, which runs the OkHttp call on an IO
 * coroutine and turns any non-2xx status into a failure. Success is logged through the SDK logger,
 * any serialization, network or status error through BannerLogger, and nothing is returned to the
 * caller.
 */
package ru.renritec.adsdk.internal.log.remote.gateway

import logging.AdSdkLog as LogProvider
import tlog.TLog
import ru.renritec.adsdk.banner.internal.banner.datasource.BannerLogger
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class TLogGateway(
    private val okHttpClient: OkHttpClient,
) {

    private val url: String = "https://collector.example/api/v1/tlog"
    private val gson: Gson =
        GsonBuilder()
            .registerTypeAdapter(
                TLog.AdditionalParams::class.java,
                AdditionalParamsSerializer(),
            )
            .create()

    /**
     * SupervisorJob keeps one failed send from cancelling the scope, so later sendLog calls can
     * still launch.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Returns at once while the work runs on Dispatchers.IO; the inner failures are rethrown so
     * that any error, whichever step raised it, reaches the single outer onFailure that logs the
     * log name and the exception.
     */
    fun sendLog(log: TLog) {
        scope.launch {
            runCatching {
                val logToJson = gson.toJson(log)
                runCatching {
                    val body: RequestBody = logToJson.toRequestBody("application/json; charset=utf-8".toMediaType())
                    post(body)
                        .onSuccess { code ->
                            LogProvider.logger().log(
                                tag = "AdSDK",
                                message = "TLogGateway : лог <${log.name()}> успешно отправлен",
                            )
                        }
                        .onFailure {
                            throw it
                        }
                }.onFailure {
                    throw it
                }
            }.onFailure {
                BannerLogger.log(
                    "TLogGateway : ",
                    "лог <${log.name()}> не отправлен: $it",
                    LogProvider.logger(),
                    "AdSDK",
                )
            }
        }

    }

    /**
     * Runs the request on the calling thread through the Firebase Performance wrapper of execute;
     * a thrown exception becomes a failed Result, the response is closed by use, and for example a
     * 503 becomes a failure with message "http code 503" while a 2xx yields its code.
     */
    private fun post(body: RequestBody): Result<Int> {
        return kotlin.runCatching {
            FirebasePerfOkHttpClient.execute(
                okHttpClient.newCall(
                    Request.Builder()
                        .url(url)
                        .post(body)
                        .build()
                )
            );
        }.mapCatching { response ->
            response.use {
                if (it.isSuccessful) {
                    it.code
                } else {
                    throw RuntimeException("http code ${it.code}")
                }
            }
        }
    }

    /**
     * Writes AdditionalParams as a JSON string instead of a nested object, so params serializing
     * to {"k":1} appear as "{\"k\":1}" in the body; null becomes JSON null.
     */
    private class AdditionalParamsSerializer : JsonSerializer<TLog.AdditionalParams> {
        /**
         * A plain Gson without this adapter registered, so serializing src here does not re-enter
         * serialize.
         */
        val gson: Gson = Gson()

        override fun serialize(
            src: TLog.AdditionalParams?,
            typeOfSrc: Type,
            context: JsonSerializationContext,
        ): JsonElement {
            if (src == null) {
                return JsonNull.INSTANCE
            }

            return JsonPrimitive(gson.toJson(src))
        }
    }
}
