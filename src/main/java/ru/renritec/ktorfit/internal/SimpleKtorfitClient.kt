/*
 * Turns a RequestData into a result whose form depends on the declared return type: a Flow of
 * decoded bodies, a raw HttpStatement or HttpResponse, an interceptor's result, or a body decoded
 * by typeInfo. Each path hands the RequestExecutor a builder lambda that sets the URL and then
 * runs the data's own block. Exceptions are rethrown unless the data's error policy suppresses
 * them, in which case null is returned.
 */
package ru.renritec.ktorfit.internal

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.util.reflect.TypeInfo
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.renritec.ktorfit.Ktorfit

/**
 * Простой [KtorfitClient]
 *
 * @property ktorfit [Ktorfit]
 * @property requestExecutor [RequestExecutor]
 */
internal class SimpleKtorfitClient(
    private val ktorfit: Ktorfit,
    private val requestExecutor: RequestExecutor,
) : KtorfitClient {

    /**
     * @see [KtorfitClient.baseUrl]
     */
    override val baseUrl = ktorfit.baseUrl

    /**
     * @see [KtorfitClient.suspendRequest]
     */
    override suspend fun <ReturnType : Any, RequestType : Any> suspendRequest(
        data: RequestData<ReturnType, RequestType>,
    ): ReturnType? {
        return try {
            when {
                // Here typeInfo describes the Flow itself, so each emitted response is decoded
                // with responseTypeInfo; that decoding runs lazily on collection, outside this
                // try.
                data.typeInfo.type == Flow::class -> requestExecutor.executeAsFlow(data.configureFlow())
                    .map { response: HttpResponse ->
                        response.body(data.responseTypeInfo) as RequestType
                    } as ReturnType
                data.typeInfo.type == HttpStatement::class -> requestExecutor.execute(data.configureStatement()) as ReturnType
                data.typeInfo.type == HttpResponse::class -> requestExecutor.execute(data.configureResponse()) as ReturnType
                else -> {
                    // The first interceptor whose accepts() is true wins, so the order of
                    // ktorfit.interceptors decides.
                    val interceptor = ktorfit.interceptors
                        .find { it.accepts() }
                    if (interceptor != null) {
                        // The interceptor gets a lambda that executes the request and pairs the
                        // response with responseTypeInfo.
                        interceptor.intercept {
                            data.responseTypeInfo to requestExecutor.execute(
                                data.configureInterceptor()
                            )
                        } as ReturnType
                    } else {
                        // With no interceptor, the body is decoded with typeInfo, the full return
                        // type.
                        requestExecutor.execute(data.configureDefault()).body(data.typeInfo)
                    }
                }
            }
        } catch (e: Exception) {
            // Ошибка пробрасывается, если политика не требует её подавить
            if (!data.errorPolicy.suppressErrors()) {
                throw e
            }
            // Reached only when the policy suppresses the error.
            null
        }
    }

    /**
     * Swapping typeInfo for HttpResponse forces the HttpResponse branch; a suppressed failure
     * returns null and makes !! throw.
     */
    private suspend fun requestHttpResponse(data: RequestData<*, *>): Pair<TypeInfo, HttpResponse> {
        val response: HttpResponse = suspendRequest(data.withTypeInfo(typeInfo<HttpResponse>()))!!
        return data.responseTypeInfo to response
    }

    private companion object {

        /**
         * All five configure functions build the same lambda through applyRequestData.
         */
        private fun RequestData<*, *>.configureInterceptor(): HttpRequestBuilder.() -> Unit = {
            applyRequestData(this@configureInterceptor)
        }

        private fun RequestData<*, *>.configureDefault(): HttpRequestBuilder.() -> Unit = {
            applyRequestData(this@configureDefault)
        }

        private fun RequestData<*, *>.configureFlow(): HttpRequestBuilder.() -> Unit = {
            applyRequestData(this@configureFlow)
        }

        private fun RequestData<*, *>.configureResponse(): HttpRequestBuilder.() -> Unit = {
            applyRequestData(this@configureResponse)
        }

        private fun RequestData<*, *>.configureStatement(): HttpRequestBuilder.() -> Unit = {
            applyRequestData(this@configureStatement)
        }

        private fun HttpRequestBuilder.applyRequestData(
            requestData: RequestData<*, *>
        ) {
            // Set before the block runs, so URL changes made by the block are applied on top of
            // it.
            url(RequestUrl())
            requestData.block.invoke(this)
        }
    }
}
