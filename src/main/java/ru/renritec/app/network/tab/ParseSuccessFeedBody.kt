/*
 * Converts a network response into an RtFeedResponse by reading the underlying Ktor call body on
 * Dispatchers.Default instead of the caller's dispatcher.
 */
package ru.renritec.app.network.tab

import io.ktor.util.reflect.TypeInfo

import kotlin.reflect.KType
import kotlin.reflect.typeOf

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse
import ru.renritec.showcase.data.model.RtFeedResponse

/**
 * Читает тело ответа как [RtFeedResponse] на [Dispatchers.Default]; пустое тело приводит к исключению.
 */
internal suspend fun NetworkClientResponse.parseSuccessFeedBody(): RtFeedResponse =
    withContext(Dispatchers.Default) {
        val call = httpResponse.call
        // If building the KType fails, null is passed and the TypeInfo carries only the class.
        val jType: KType? = try {
            typeOf<RtFeedResponse>()
        } catch (e: Throwable) {
            null
        }
        // bodyNullable can return null for an empty body; the non-null cast then throws, and the
        // fetch functions turn that into null.
        call.bodyNullable(
            TypeInfo(RtFeedResponse::class, jType),
        ) as RtFeedResponse
    }
