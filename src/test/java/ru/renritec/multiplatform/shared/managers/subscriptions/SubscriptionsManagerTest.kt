/*
 * Starts the app's start graph with its AuthorizationManager replaced by one that reports a
 * signed-in user, and points it at a local API server seeded with one subscription.
 * SubscriptionsManager is driven on Robolectric's main looper, where posted work runs only when
 * idleUntil drains it. Each step therefore waits through idleUntil for the state or callback it
 * needs.
 */
package ru.renritec.multiplatform.shared.managers.subscriptions

import android.content.Context
import android.os.Looper
import apiserver.ApiServer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationState
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizedUser
import unnamed.appStartModule

/**
 * The subscriptions manager of the start graph against the API server stand-in: a signed-in user's subscriptions
 * load at start, and toggling a channel subscribes to it, and toggling it again unsubscribes.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsManagerTest {

    /**
     * The list starts with id 7, so after subscribing the expected order is 7, 42.
     */
    private val server = ApiServer(
        Json.parseToJsonElement("""{"subscriptions":[{"id":"7","subscription_url":"api/subscription/7","subscription_type":"markers"}]}""") as JsonObject
    ).start()

    /** Sign-in stand-in: a signed-in user. */
    private val signedIn = object : AuthorizationManager {
        override val authorizationState = MutableStateFlow<AuthorizationState>(AuthorizationState.Authorized(false, true))
        // No user object is set; only the two logged-in checks answer true.
        override val authorizedUser = MutableStateFlow<AuthorizedUser?>(null)
        override fun isLoggedIn(logRuPass: Boolean) = true
        override suspend fun isLoggedInSuspend() = true
        override fun logout(postAction: (() -> Unit)?) = Unit
        override fun isOwnAccount(channelUrl: String) = false
        override fun updateSomeUserInfoCache(name: String?, avatarUrl: String?) = Unit
    }

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    /**
     * Runs up to 500 rounds of draining pending main-looper tasks, checking done and sleeping 10
     * ms. That is about 5 s of sleep in all before it fails with "timed out".
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        error("timed out")
    }

    @Test
    fun togglingAChannelSubscribesAndUnsubscribes() {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE)
            .edit().putString("renritec_host", server.baseUrl).commit()
        // The extra module follows appStartModule, so its signedIn binding of AuthorizationManager
        // is the one the manager receives.
        val koin = startKoin {
            androidContext(context); modules(appStartModule, module { single<AuthorizationManager> { signedIn } })
        }.koin
        val manager = koin.get<SubscriptionsManager>()
        // The channel URL ends in 42, which becomes the new subscription's id.
        val url = "${server.baseUrl}api/subscription/42"

        // Initial loading is over only when the list is filled and fetching has stopped. A
        // non-empty list alone could still be mid-fetch.
        idleUntil { manager.subscriptions.value.isNotEmpty() && !manager.isSubscriptionsFetching.value }
        assertEquals(listOf("7"), manager.subscriptions.value.map { it.id })
        assertFalse(manager.getSubscriptionStatus(url).isSubscribe)

        var subscribed = false
        manager.toggleSubscription(url, onSubscribed = { subscribed = true })
        // isSubscribing is already true before the looper runs, so the call marks it without
        // waiting for the request.
        assertTrue(manager.getSubscriptionStatus(url).isSubscribing)
        idleUntil { subscribed }
        assertTrue(manager.getSubscriptionStatus(url).isSubscribe)
        assertEquals(listOf("7", "42"), manager.subscriptions.value.map { it.id })

        var unsubscribed = false
        manager.toggleSubscription(url, onUnSubscribed = { unsubscribed = true })
        idleUntil { unsubscribed }
        assertFalse(manager.getSubscriptionStatus(url).isSubscribe)
    }
}
