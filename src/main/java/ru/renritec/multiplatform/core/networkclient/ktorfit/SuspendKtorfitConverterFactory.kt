/*
 * Provides Ktorfit converters that decode HTTP response bodies on Dispatchers.Default and report
 * parsing through two callbacks taking the request URL and a timestamp. For non-suspend calls the
 * factory supplies a converter only when the return type is nullable. For suspend calls it always
 * returns the suspend converter. That converter maps a failure to null or to the rethrown error,
 * and on success decodes the body between the start and finish callbacks.
 */
package ru.renritec.multiplatform.core.networkclient.ktorfit

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.converter.Converter
import de.jensklingenberg.ktorfit.converter.KtorfitResult
import de.jensklingenberg.ktorfit.converter.TypeData
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.request
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Переключаемся на Dispatchers.Default для парсинга полученных с сервера результатов
 */
public class SuspendKtorfitConverterFactory(
    private val onStartParseResponse: (String, Long) -> Unit,
    private val onFinishParseResponse: (String, Long) -> Unit
) : Converter.Factory {

    override fun responseConverter(
        typeData: TypeData,
        ktorfit: Ktorfit
    ): Converter.ResponseConverter<HttpResponse, *>? = if (typeData.isNullable) {
        // For a nullable non-suspend return type the converter always yields null and never
        // invokes getResponse.
        NullResponseConverter()
    } else {
        // A non-nullable non-suspend return type gets no converter from this factory.
        null
    }

    override fun suspendResponseConverter(
        typeData: TypeData,
        ktorfit: Ktorfit
    ): Converter.SuspendResponseConverter<HttpResponse, *> {
        return DefaultSuspendResponseConverter(
            typeData,
            onStartParseResponse,
            onFinishParseResponse
        )
    }

    private class NullResponseConverter : Converter.ResponseConverter<HttpResponse, Any?> {
        override fun convert(getResponse: suspend () -> HttpResponse): Any? {
            return null
        }
    }

    private class DefaultSuspendResponseConverter(
        private val typeData: TypeData,
        private val onStartParseResponse: (String, Long) -> Unit,
        private val onFinishParseResponse: (String, Long) -> Unit
    ) : Converter.SuspendResponseConverter<HttpResponse, Any?> {

        override suspend fun convert(result: KtorfitResult): Any? {
            // Decoding and both callbacks run on the Default dispatcher, not on the caller's
            // thread.
            return withContext(Dispatchers.Default) {
                when (result) {
                    is KtorfitResult.Failure -> {
                        // A failure becomes null only when the declared type is nullable;
                        // otherwise the original throwable reaches the caller.
                        if (typeData.isNullable) {
                            null
                        } else {
                            throw result.throwable
                        }
                    }

                    is KtorfitResult.Success -> {
                        val query = result.response.request.url.toString()
                        // Both callbacks receive this same value, the response's timestamp, rather
                        // than the moment parsing began.
                        val start = result.response.responseTime.timestamp
                        onStartParseResponse(query, start)
                        // If decoding throws, onFinishParseResponse is skipped and the exception
                        // propagates.
                        val responseBody = result.response.call.body(typeData.typeInfo)
                        onFinishParseResponse(query, start)
                        responseBody
                    }
                }
            }
        }
    }
}
