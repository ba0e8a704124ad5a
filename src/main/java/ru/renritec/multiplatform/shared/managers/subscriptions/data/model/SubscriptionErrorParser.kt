/*
 * Turns a failed call into a SubscriptionErrorBody: only a NetworkClientException that carries a
 * response gets its HTTP body decoded, and every other case yields a default-constructed body, so
 * callers always get a value.
 */
package ru.renritec.multiplatform.shared.managers.subscriptions.data.model

import io.ktor.client.call.body
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientException

internal class SubscriptionErrorParser() {
    suspend fun parseErrorBody(e: Throwable): SubscriptionErrorBody {
        val exception = e as? NetworkClientException ?: return SubscriptionErrorBody()
        // Any failure while reading the error body falls back to an empty body
        val body: SubscriptionErrorBody? = runCatching {
            // A null response skips decoding, so the elvis below returns the default body.
            exception.getResponse()?.let { response ->
                withContext(Dispatchers.Default) { response.httpResponse.body<SubscriptionErrorBody>() }
            }
        }.getOrNull()
        return body ?: SubscriptionErrorBody()
    }

    /**
     * Returns the generated kotlinx serializer for SubscriptionErrorBody.
     */
    fun serializer(): KSerializer<SubscriptionErrorBody> = serializer<SubscriptionErrorBody>()
}
