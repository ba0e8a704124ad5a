/*
 * Wraps the data source's remote subscription calls in Kotlin Result values, so callers get
 * failures as values instead of thrown errors. subscribe is the only method that checks the HTTP
 * status itself. It sends the request on the IO dispatcher, decodes the body on Default, maps 200
 * and 201 to a Subscription and turns any other status into a Ktor response exception. The other
 * subscribe and unsubscribe methods send a type code through the data source and catch any throw
 * with runCatching. getContentPage hands back the data source's result unwrapped.
 */
package ru.renritec.multiplatform.shared.managers.subscriptions.data

import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.renritec.multiplatform.shared.managers.subscriptions.api.SubscriptionsRepository
import ru.renritec.multiplatform.shared.managers.subscriptions.data.model.SubscriptionRequest
import ru.renritec.multiplatform.shared.managers.subscriptions.data.model.SubscriptionResponse
import ru.renritec.multiplatform.shared.managers.subscriptions.data.source.SubscriptionsDataSource
import ru.renritec.multiplatform.shared.managers.subscriptions.data.utils.toSubscription
import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.Subscription
import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.SubscriptionType

internal class SubscriptionsRepositoryImpl(
    @JvmField val dataSource: SubscriptionsDataSource,
) : SubscriptionsRepository {

    override suspend fun subscribe(subscriptionUrl: String, videoId: String?): Result<Subscription> {
        // Like runCatching, but lets coroutine cancellation propagate.
        return try {
            // The block's value is the Subscription, and every throw inside it, including the
            // status exceptions below, goes to the catch clauses.
            val subscription = withContext(Dispatchers.IO) {
                val response = dataSource.setSubscription(
                    subscriptionUrl,
                    SubscriptionRequest(SubscriptionType.MARKERS.code),
                    videoId,
                )
                // Both 200 and 201 count as success. 400 becomes a ClientRequestException and any
                // other status a ResponseException, each carrying the response body as text.
                when (response.status) {
                    HttpStatusCode.Created, HttpStatusCode.OK -> {
                        val subResponse = withContext(Dispatchers.Default) {
                            response.body<SubscriptionResponse>()
                        }
                        // A response that maps to null, such as one with no subscription id,
                        // becomes an IllegalStateException and so a failed Result.
                        subResponse.toSubscription(subscriptionUrl) ?: error("no subscription id in the response")
                    }

                    HttpStatusCode.BadRequest -> {
                        throw ClientRequestException(response, response.bodyAsText())
                    }

                    else -> {
                        throw ResponseException(response, response.bodyAsText())
                    }
                }
            }
            Result.success(subscription)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun unsubscribe(subscriptionUrl: String, videoId: String?): Result<Unit> {
        // No status code is checked here; the Result only reflects whether removeSubscription
        // throws.
        return runCatching {
            dataSource.removeSubscription(
                subscriptionUrl,
                videoId,
            )
        }
    }

    override suspend fun subscribeOnAllNotifications(subscriptionUrl: String): Result<Subscription> {
        return runCatching {
            // The ALL request here and the NONE request below use the same updateSubscription call
            // and differ only in the type code sent.
            val request = SubscriptionRequest(SubscriptionType.ALL.code)
            dataSource.updateSubscription(subscriptionUrl, request)
                .toSubscription()
        }
    }

    override suspend fun unsubscribeOnAllNotifications(subscriptionUrl: String): Result<Subscription> {
        return runCatching {
            val request = SubscriptionRequest(SubscriptionType.NONE.code)
            dataSource.updateSubscription(subscriptionUrl, request)
                .toSubscription()
        }
    }

    /**
     * The result is not wrapped in a Result, so errors from getSubscriptions reach the caller as
     * exceptions.
     */
    override suspend fun getContentPage(url: String) =
        dataSource.getSubscriptions(url)
}
