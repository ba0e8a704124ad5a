package ru.renritec.common.optionsanalytics.common.senders

import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse
import ru.renritec.player.analytics.options.based.core.models.Stat

/**
 * Запрос статистики: заполненный шаблон URL статистики, отправляемый её методом (по умолчанию GET) и с её телом.
 */
class StatRequest(val stat: Stat, val url: String)

suspend fun NetworkClient.sendRequest(request: StatRequest): NetworkClientResponse = executeRequest {
    method = HttpMethod.parse(request.stat.methodStr?.uppercase() ?: "GET")
    url(request.url)
    request.stat.body?.let { setBody(it) }
}
