package ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver

import io.ktor.client.request.HttpRequestBuilder

/**
 * Информация об запросе, который был прерван во время выполнения, по причине ошибки при установке соединения
 */
data class ConnectionFailedRequestInfo(
    val request: HttpRequestBuilder,
    val connectionException: Exception
)
