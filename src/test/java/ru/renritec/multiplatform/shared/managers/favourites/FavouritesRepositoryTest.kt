package ru.renritec.multiplatform.shared.managers.favourites

import android.content.Context
import apiserver.ApiServer
import io.ktor.client.plugins.DefaultRequest
import io.ktor.http.HttpHeaders
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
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
import ru.renritec.multiplatform.shared.managers.favourites.api.FavouritesRepository
import ru.renritec.multiplatform.shared.managers.favourites.domain.FavoritesPaginator
import ru.renritec.mutliplatform.core.networkclient.runtime.NetworkClientConfig
import ru.renritec.mutliplatform.core.networkclient.runtime.NetworkClientImpl
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.auth.RtAuthRequest
import ru.renritec.rutubeapi.network.request.auth.RtAuthResponse
import unnamed.appStartModule

/**
 * The favourites (watch-later) repository and paginator, as the favourites manager's factory builds them over the app's
 * start graph, add and remove a video in the signed-in user's list on the API server stand-in and read its ids back.
 */
@RunWith(RobolectricTestRunner::class)
class FavouritesRepositoryTest {

    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"users":[{"id":"7","name":"Ann","login":"ann@test","password":"secret","future":["v1"]}],
               "videos":[{"id":"v1","title":"Video 1"},{"id":"v2","title":"Video 2"}]}"""
        ).jsonObject
    ).start()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test
    fun addedVideoIsListedAndRemovedOneIsNot() = runBlocking(Dispatchers.IO) {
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
                install(DefaultRequest) { headers.append(HttpHeaders.Authorization, "Token $token") }
            },
            Dispatchers.IO,
        )
        val hostProvider = koin.get<RenritecHostProvider>()
        val repository = FavouritesRepository(client, hostProvider)

        assertTrue(repository.addToFavourites("v2").isSuccess)
        assertEquals(listOf("v2", "v1"), FavoritesPaginator(hostProvider, repository).loadNext().getOrThrow())
        assertTrue(repository.removeFromFavourites("v1").isSuccess)
        assertEquals(listOf("v2"), FavoritesPaginator(hostProvider, repository).loadNext().getOrThrow())
    }
}
