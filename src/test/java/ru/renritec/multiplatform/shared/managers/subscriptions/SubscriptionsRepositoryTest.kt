/*
 * Calls SubscriptionsRepository directly with the start graph's host and client against an empty
 * local API server, then reads the result back through SubscriptionsPaginator. Each read uses a
 * new paginator, so no page position carries over from the earlier check.
 */
package ru.renritec.multiplatform.shared.managers.subscriptions

import android.content.Context
import apiserver.ApiServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.managers.subscriptions.api.SubscriptionsRepository
import ru.renritec.multiplatform.shared.managers.subscriptions.domain.SubscriptionsPaginator
import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.Subscription
import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.SubscriptionType
import unnamed.appStartModule

/**
 * The subscriptions repository over the start graph's network client and host, against the API server stand-in:
 * a channel subscribed to shows in the subscription cards the paginator loads, and is gone after unsubscribing.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsRepositoryTest {

    /**
     * The server starts with no data, so the only subscription is the one this test adds.
     */
    private val server = ApiServer(JsonObject(emptyMap())).start()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test
    fun subscribedChannelShowsInTheCardsUntilUnsubscribed() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE)
            .edit().putString("renritec_host", server.baseUrl).commit()
        // The host was committed synchronously, so it is in place before appStartModule's graph
        // starts.
        val koin = startKoin { androidContext(context); modules(appStartModule) }.koin
        val hostProvider = koin.get<RenritecHostProvider>()
        val repository = SubscriptionsRepository(hostProvider, koin.get())
        val url = "${server.baseUrl}api/subscription/42"

        // The expected value holds id 42 from the URL's last segment, the URL itself and the
        // MARKERS type; subscribe must return an equal object.
        val subscription = Subscription("42", url, SubscriptionType.MARKERS)
        assertEquals(subscription, repository.subscribe(url, null).getOrThrow())
        // The first page after subscribing holds exactly that one subscription.
        assertEquals(listOf(subscription), SubscriptionsPaginator(hostProvider, repository).loadNext().getOrThrow())

        assertTrue(repository.unsubscribe(url, null).isSuccess)
        // After unsubscribing, a fresh paginator's first page is an empty list rather than a
        // failure.
        assertEquals(emptyList<Subscription>(), SubscriptionsPaginator(hostProvider, repository).loadNext().getOrThrow())
    }
}
