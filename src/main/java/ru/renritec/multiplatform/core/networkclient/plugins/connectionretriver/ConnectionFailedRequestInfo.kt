package ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver

import io.ktor.client.request.HttpRequestBuilder

/**
 * Data class equality compares the builder, the flag and the exception, so two failures of one
 * request with different exceptions are distinct values.
 */
public data class ConnectionFailedRequestInfo(
    /**
     * Request, который завершился с ошибкой init HTTP request.
     */
    public val request: HttpRequestBuilder,
    /**
     * Признак того что запрос не должен породить ошибку отображения для пользователя.
     */
    public val isSilentRequest: Boolean,
    /**
     * Ошибка запроса.
     */
    public val connectionException: Exception,
)
