package ru.renritec.multiplatform.core.networkclient.utils

import io.ktor.client.call.body
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse

/**
 * The body of the client's response decoded into T (written from the tab and source loaders'
 * calls): the wrapped Ktor response read through the client's content negotiation, on
 * Dispatchers.Default as the Ktor response's bodyAsync reads it.
 */
suspend inline fun <reified T> NetworkClientResponse.bodyAsync(): T =
    withContext(Dispatchers.Default) {
        httpResponse.body<T>()
    }
