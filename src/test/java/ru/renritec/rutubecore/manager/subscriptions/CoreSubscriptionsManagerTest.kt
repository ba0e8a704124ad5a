/*
 * Runs CoreSubscriptionsManager against an ApiServer seeded with one user and one subscription
 * card. The test signs in with a synchronous auth request on RtNetworkExecutor, installs an auth
 * delegate that returns the token, registers two items, and pumps the main looper until neither
 * shows LOADING or 15 s pass. The item whose subscribeUrl equals the card's subscription_url must
 * end SUBSCRIBED with bell ALL, and the other UNSUBSCRIBED with bell MARKERS.
 */
package ru.renritec.rutubecore.manager.subscriptions

import android.os.Looper
import apiserver.ApiServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtAuthDelegate
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.auth.RtAuthRequest
import ru.renritec.rutubeapi.network.request.auth.RtAuthResponse
import ru.renritec.rutubecore.manager.auth.AuthManager

/**
 * The core subscriptions manager loads the user's subscription cards from the API server stand-in
 * and tells each registered item whether its channel is subscribed, with the bell type it has.
 */
@RunWith(RobolectricTestRunner::class)
class CoreSubscriptionsManagerTest {

    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"users":[{"id":"7","name":"Ann","login":"ann@test","password":"secret"}],
               "subscriptions":[{"id":"3","subscription_url":"SUB3","subscription_type":"all"}]}"""
        ).jsonObject
    ).start()
    /**
     * Work launched on this scope goes to the Robolectric main looper the test pumps;
     * SupervisorJob keeps one failed child from cancelling the others, and tearDown cancels
     * everything.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @After
    fun tearDown() {
        scope.cancel()
        server.stop()
    }

    /**
     * Records the last state and bell type the manager pushes to it; the other members are fixed
     * values.
     */
    private class Item(override val subscribeUrl: String) : ISubscribable {
        var shown: SubscribableState? = null
        var bell: SubscriptionType? = null
        override val videoId: String = ""
        override val authorId: Int? = null
        override fun analyticsSourceName(): String = "test"
        override fun setState(state: SubscribableState) {
            shown = state
        }

        override fun setBellState(type: SubscriptionType) {
            bell = type
        }
    }

    @Test
    fun loadedSubscriptionsReachTheirItems() {
        // Endpoint takes host and port without scheme or trailing slash, so both are stripped from
        // baseUrl.
        val executor = RtNetworkExecutor(
            context = RuntimeEnvironment.getApplication(),
            endpoint = Endpoint(server.baseUrl.removePrefix("http://").trimEnd('/'), "api/", SCHEME.HTTP),
        )
        // A blocking sign-in with the seeded credentials; !! fails the test if no token comes
        // back.
        val token = executor.execRequestSync<RtAuthResponse, RtAuthRequest>(RtAuthRequest("ann@test", "secret")).token!!
        // The delegate always reports a token and returns the one just obtained.
        executor.setAuthDelegate(object : RtAuthDelegate {
            override fun hasAuthToken() = true
            override fun getAuthToken() = token
        })
        val subscribed = Item("SUB3")
        // Under the server's subscription path with id 5, which no card has.
        val other = Item("${server.baseUrl}api/subscription/5")

        // An anonymous subclass, since CoreSubscriptionsManager is open or abstract; AuthManager
        // runs on the same test scope.
        val manager = object : CoreSubscriptionsManager(executor, AuthManager(scope), scope) {}
        manager.addSubscribable(subscribed)
        manager.addSubscribable(other)
        val deadline = System.currentTimeMillis() + 15_000
        // Keeps pumping while either item shows LOADING, bounded by the 15-second deadline.
        while ((subscribed.shown == SubscribableState.LOADING || other.shown == SubscribableState.LOADING) &&
            System.currentTimeMillis() < deadline
        ) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(SubscribableState.SUBSCRIBED, subscribed.shown)
        assertEquals(SubscriptionType.ALL, subscribed.bell)
        assertEquals(SubscribableState.UNSUBSCRIBED, other.shown)
        // The item without a card is expected to get MARKERS as its bell type.
        assertEquals(SubscriptionType.MARKERS, other.bell)
    }
}
