/*
 * Sends tracked cache entries as HTTP POST requests and reports each outcome. handle passes
 * CacheEntry events to handleRequest, which builds timestamp headers, merges the entry's own
 * headers, and calls sendRequest. On success, response header fields go to eventSink; the Result,
 * success or failure, always goes back to the calling actor as a Response. sendRequest builds a
 * new Ktor client per call with logging and timeout plugins, turns 2xx replies into success, other
 * statuses into KfpException failures, and thrown errors into logged failures.
 */
package com.misavel.prevention

import kotlin.reflect.typeOf
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext
import io.ktor.client.HttpClient as ViewModelProvider
import io.ktor.client.HttpClientConfig as ListenerRegistry2
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig as TimestampTarget
import io.ktor.client.plugins.logging.Logger as HttpLogger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.LoggingConfig as PayloadBatch
import io.ktor.client.request.HttpRequestBuilder as RequestBuilder
import io.ktor.client.statement.HttpResponse as FlowValue2
import io.ktor.client.statement.HttpStatement as RequestExecutor
import io.ktor.http.HeadersBuilder as HeaderValidator
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.http.takeFrom
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.InternalAPI

class TrackingUseCaseImpl(
    val timings: SessionStore,
    val clock: Clock,
    val serverClock: Expiry,
    val eventSink: BaseTask,
    context: CoroutineContext = Dispatchers.Default
) : HttpClient(context) {

    /**
     * Routes Ktor's HTTP log lines into LogUtils.logError, so plugin logging appears at error
     * level.
     */
    class LogAdapter : HttpLogger {
        override fun log(message: String) {
            LogUtils.logError(this, message, null, null)
        }
    }

    /**
     * Only CacheEntry events are sent over the network; every other event type falls back to the
     * superclass handling.
     */
    override suspend fun handle(actor: Event, context: Actor) {
        if (actor is CacheEntry) {
            handleRequest(actor, context)
        } else {
            super.handle(actor, context)
        }
    }

    suspend fun handleRequest(actor: CacheEntry, context: Actor) {

        actor.value.let {
            if (it is PacketSender.SendPacketRequest) {
                // Only SendPacketRequest values are logged before sending; other entry values are
                // sent without a log line.
                LogUtils.logError(this, "Request ${it.packet.describe()}", null, null)
            }
        }

        val timestamps = timestampHeaders()
        // In timestamps + headers the right-hand map wins on duplicate keys, so a header supplied
        // by the entry replaces a generated timestamp with the same param.
        val result = sendRequest(
            actor.key,
            actor.ttlMillis,
            timestamps + (actor.headers ?: emptyMap()),
            actor.data
        )
        val response = result.getOrNull()
        if (response != null) {
            // Header fields reach eventSink only when the request succeeded and the response
            // carries a non-null header map.
            response.headerFields?.let {
                send(MapPayload(it), eventSink)
            }
        }

        // The original entry value is paired with the Result, so the receiver can match a failure
        // to the request that caused it.
        send(Response(actor.value, result), context)
    }

    /**
     * The send timestamp is always present. The server timestamp is added only while serverClock
     * is valid. Each timing field is added only when non-zero, which the code treats as unset.
     * Durations are truncated to whole seconds, so 1.9 s becomes "1".
     */
    fun timestampHeaders(): Map<TimestampParam, String> {
        return listOfNotNull(
            TimestampParam.RequestSendTimestamp to clock.now().toLong(DurationUnit.SECONDS).toString(),
            if (serverClock.isValid)
                TimestampParam.RequestServerTimestamp to serverClock.remainingDuration.toLong(DurationUnit.SECONDS).toString()
            else null,
            if (timings.activateStartTime2 != 0L)
                TimestampParam.ActivateStartTimestamp to timings.activateStartTime2.toString()
            else null,
            if (timings.activateEndTime2 != 0L)
                TimestampParam.ActivateEndTimestamp to timings.activateEndTime2.toString()
            else null,
            if (timings.analyzeCallTime2 != 0L)
                TimestampParam.AnalyzeCallTimestamp to timings.analyzeCallTime2.toString()
            else null,
            if (timings.analyzeStartTime2 != 0L)
                TimestampParam.AnalyzeStartTimestamp to timings.analyzeStartTime2.toString()
            else null,
        ).toMap()
    }

    companion object {

        fun configureLogging(config: PayloadBatch) {
            config.logger = LogAdapter()
        }

        // Both limits take the request timeout in milliseconds.
        fun setTimestamps(timeout: Duration, target: TimestampTarget) {
            val start = timeout.inWholeMilliseconds
            target.requestTimeoutMillis = start
            val end = timeout.inWholeMilliseconds
            target.connectTimeoutMillis = end
        }

        /**
         * Installs the Logging and HttpTimeout plugins on the client config; the same timeout
         * drives both limits.
         */
        fun configureHeaders(timeout: Duration, registry: ListenerRegistry2<*>) {
            registry.install(Logging) {
                configureLogging(this)
            }
            registry.install(HttpTimeout) {
                setTimestamps(timeout, this)
            }
        }

        fun putHeader(
            map: MutableMap<String, List<String>>,
            name: String,
            values: List<String>
        ) {
            // Names are stored lowercased so lookups ignore case. Names that differ only in case
            // collapse into one entry, and the later one wins.
            map[name.lowercase()] = values
        }

        /**
         * A null map adds nothing. append adds a value rather than replacing one, so repeated
         * names keep every value.
         */
        fun applyHeaders(map: Map<TimestampParam, String>?, builder: HeaderValidator) {
            map?.forEach {
                builder.append(it.key.paramName, it.value)
            }
        }
    }

    /**
     * A fresh client is built on every call; sendRequest closes it through use once the response
     * body has been read.
     */
    fun createClient(timeout: Duration): ViewModelProvider {
        return ClientFactory.build {
            configureHeaders(timeout, it)
        }
    }

    @OptIn(InternalAPI::class)
    suspend fun sendRequest(
        url: String?,
        timeout: Duration,
        map: Map<TimestampParam, String>?,
        body: ByteArray?
    ): Result<HttpResponse> {
        return runCatching {
            createClient(timeout).use { client ->
                val builder = RequestBuilder()
                // A null url is replaced by an empty string before being parsed into the builder.
                builder.url.takeFrom(url ?: "")
                applyHeaders(map, builder.headers)
                if (body != null) {
                    val content: Any = body
                    if (content is OutgoingContent) {
                        builder.body = content
                        builder.bodyType = null
                    } else {
                        builder.body = content
                        val bodyType = try {
                            typeOf<ByteArray>()
                        } catch (t: Throwable) {
                            null
                        }
                        // Type info tells Ktor how to serialize the byte array; if typeOf throws,
                        // the Kotlin type is left null.
                        builder.bodyType = TypeInfo(ByteArray::class, bodyType)
                    }
                }
                // Every request is a POST, including one with no body.
                builder.method = HttpMethod.Post
                val flowValue: FlowValue2 = RequestExecutor(builder, client).execute()
                val currentResponse = flowValue.status
                // Only 200 through 299 count as success, so 204 succeeds while 304 becomes a
                // KfpException.
                if (currentResponse.value in 200 until 300) {
                    val responseHeaders = LinkedHashMap<String, List<String>>()
                    flowValue.headers.forEach { name, values ->
                        putHeader(responseHeaders, name, values)
                    }
                    val status = flowValue.status.value
                    val textType = try {
                        typeOf<String>()
                    } catch (t: Throwable) {
                        null
                    }
                    // The body is read fully as text before the client is closed by use.
                    val text = flowValue.call.body(TypeInfo(String::class, textType)) as String
                    Result.success(HttpResponse(status, text, responseHeaders))
                } else {
                    // Non-2xx responses become a failed result carrying the status code and body.
                    val status = flowValue.status.value
                    val textType = try {
                        typeOf<String>()
                    } catch (t: Throwable) {
                        null
                    }
                    val text = flowValue.call.body(TypeInfo(String::class, textType)) as String
                    Result.failure<HttpResponse>(KfpException(status, text))
                }
            }
        }.getOrElse {
            // Only exceptions thrown while building, sending or reading reach this handler;
            // non-2xx failures come back without this warning.
            LogUtils.logWarning(this, "Network error", it, null)
            Result.failure<HttpResponse>(it)
        }
    }
}
