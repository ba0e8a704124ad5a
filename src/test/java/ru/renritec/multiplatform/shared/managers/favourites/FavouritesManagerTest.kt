/*
 * Builds the favourites manager through its factory over a network client that signs every request
 * with a token from logging in to a local API server. A small AuthorizationManager decides whether
 * the user counts as signed in. The manager loads the server's future list, and toggles change
 * both its local state and that list. Results come back through callbacks that
 * CompletableDeferredAnswer turns into awaitable values.
 */
package ru.renritec.multiplatform.shared.managers.favourites

import android.content.Context
import apiserver.ApiServer
import io.ktor.client.plugins.DefaultRequest
import io.ktor.http.HttpHeaders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationState
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizedUser
import ru.renritec.multiplatform.shared.managers.favourites.api.FavouritesRepository
import ru.renritec.mutliplatform.core.networkclient.runtime.NetworkClientConfig
import ru.renritec.mutliplatform.core.networkclient.runtime.NetworkClientImpl
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.auth.RtAuthRequest
import ru.renritec.rutubeapi.network.request.auth.RtAuthResponse
import unnamed.appStartModule

/**
 * The favourites (watch-later) manager, as its factory builds it over the app's start graph: it loads the signed-in
 * user's list from the API server stand-in, and a toggle adds or removes a video there; a guest's toggle is refused.
 */
@RunWith(RobolectricTestRunner::class)
class FavouritesManagerTest {

    /**
     * User 7's future list starts with v1 only, so v1 begins as a favourite and v2 does not.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"users":[{"id":"7","name":"Ann","login":"ann@test","password":"secret","future":["v1"]}],
               "videos":[{"id":"v1","title":"Video 1"},{"id":"v2","title":"Video 2"}]}"""
        ).jsonObject
    ).start()
    /**
     * Passed to the manager, so its coroutines run on IO and stop when tearDown cancels this
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Signed in exactly when a user is given, so Auth(null) is a guest, though the authorization
     * state still reads Authorized.
     */
    private class Auth(user: AuthorizedUser?) : AuthorizationManager {
        override val authorizationState = MutableStateFlow<AuthorizationState>(AuthorizationState.Authorized(isSignUp = false, isContinuous = true))
        override val authorizedUser = MutableStateFlow(user)
        override fun isLoggedIn(logRuPass: Boolean) = authorizedUser.value != null
        override suspend fun isLoggedInSuspend() = isLoggedIn()
        override fun logout(postAction: (() -> Unit)?) = Unit
        override fun isOwnAccount(channelUrl: String) = false
        override fun updateSomeUserInfoCache(name: String?, avatarUrl: String?) = Unit
    }

    @After
    fun tearDown() {
        // The manager's coroutines are cancelled before the server they call stops. Koin is
        // stopped last so the next test can start it.
        scope.cancel()
        server.stop()
        stopKoin()
    }

    private fun manager(auth: AuthorizationManager): Pair<FavouritesManager, FavouritesRepository> {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE)
            .edit().putString("renritec_host", server.baseUrl).commit()
        val koin = startKoin { androidContext(context); modules(appStartModule) }.koin
        val token = RtNetworkExecutor(
            context = context,
            endpoint = Endpoint(server.baseUrl.removePrefix("http://").trimEnd('/'), "api/", SCHEME.HTTP),
        ).execRequestSync<RtAuthResponse, RtAuthRequest>(RtAuthRequest("ann@test", "secret")).token
        val client = NetworkClientImpl(
            NetworkClientConfig().apply {
                // DefaultRequest adds the header to every request of this client, so the manager
                // and the repository both act with that user's token.
                install(DefaultRequest) { headers.append(HttpHeaders.Authorization, "Token $token") }
            },
            Dispatchers.IO,
        )
        val hostProvider = koin.get<RenritecHostProvider>()
        // Qualified because the factory function shares the name of the FavouritesManager
        // interface in this package. The repository shares the client so the test can read the
        // server's list directly.
        return ru.renritec.multiplatform.shared.managers.favourites.factory.FavouritesManager(scope, hostProvider, client, auth) to
            FavouritesRepository(client, hostProvider)
    }

    @Test
    fun signedInUsersListIsLoadedAndAToggleAddsOrRemovesAVideo() = runBlocking(Dispatchers.IO) {
        val (favourites, repository) = manager(Auth(AuthorizedUser(7, "Ann", null, null, null)))
        // Waits up to 10 s for the initial load to mark v1.
        withTimeout(10_000) { favourites.getVideoFavouriteInfoAsStateFlow("v1").first { it.isFavourite } }
        assertFalse(favourites.isVideoFavourite("v2"))

        val added = CompletableDeferredAnswer()
        // onSuccess gets true when the toggle added the video and false when it removed it.
        favourites.toggleFavourite("v2", onError = added::fail, onSuccess = added::done)
        assertEquals(true, added.await())
        val removed = CompletableDeferredAnswer()
        favourites.toggleFavourite("v1", onError = removed::fail, onSuccess = removed::done)
        assertEquals(false, removed.await())

        assertEquals(true, favourites.isVideoFavourite("v2"))
        assertFalse(favourites.isVideoFavourite("v1"))
        // The server's list holds the change.
        assertEquals(listOf("v2"), repository.getContentPage(server.baseUrl + "api/playlist/future/list/")?.content)
    }

    @Test
    fun aGuestsToggleIsRefused() = runBlocking(Dispatchers.IO) {
        val (favourites, _) = manager(Auth(null))
        val answer = CompletableDeferredAnswer()
        favourites.toggleFavourite("v2", onError = answer::fail, onSuccess = answer::done)
        // A refused toggle reaches onError with Reason.Unauthorized. error is awaited directly
        // because result has already failed.
        assertEquals(FavouritesManager.Reason.Unauthorized, answer.error.await())
    }

    /**
     * Bridges the callback pair to deferred values. done completes result, while fail records the
     * reason in error and fails result. await then throws an AssertionError naming the reason
     * instead of waiting out its 10 s limit.
     */
    private class CompletableDeferredAnswer {
        private val result = kotlinx.coroutines.CompletableDeferred<Boolean>()
        val error = kotlinx.coroutines.CompletableDeferred<Any>()
        fun done(added: Boolean) { result.complete(added) }
        fun fail(reason: Any) { error.complete(reason); result.completeExceptionally(AssertionError("failed: $reason")) }
        suspend fun await() = withTimeout(10_000) { result.await() }
    }
}
