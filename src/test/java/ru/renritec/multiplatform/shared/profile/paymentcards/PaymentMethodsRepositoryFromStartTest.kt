/*
 * Seeds a local ApiServer with one user and saved cards of two users, signs in as user 7 and
 * starts the start's graph over that server, as in the payment repository test. The repository is
 * built from the graph. The test checks how each card shape is mapped, that a delete applies only
 * to the signed-in user's cards, and what the cache holds after a reload. tearDown stops the
 * server and Koin.
 */
package ru.renritec.multiplatform.shared.profile.paymentcards

import android.content.Context
import apiserver.ApiServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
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
import ru.renritec.multiplatform.shared.profile.paymentcards.data.domain.PaymentMethodsRepository
import ru.renritec.multiplatform.shared.profile.paymentcards.data.models.PaymentCard
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import unnamed.appStartModule

/**
 * The saved payment methods repository, built over the start's graph as the choose-payment-variant and main modules
 * take it, loads the signed-in user's saved cards from the API server stand-in and deletes one (another user's card
 * is not deleted); the last load's cards are cached.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodsRepositoryFromStartTest {

    /**
     * There are three cards: pm-1 with every field, pm-2 with only a nested paymentMethod object,
     * and pm-3 owned by user 8. Only user 7's cards are expected in the loaded list.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"users": [{"id": "7", "name": "Ann", "login": "ann@test", "password": "secret"}],
                "saved_cards": [
                  {"user_id": "7", "paymentMethodId": "pm-1", "isMain": true, "backgroundColor": "#112233",
                   "card": {"last4": "4242"}, "bankLogo": {"url": "http://logo/bank.png"}, "cardTypeLogo": {"url": "http://logo/visa.png"}},
                  {"user_id": "7", "paymentMethod": {"type": "sbp", "id": "pm-2"}},
                  {"user_id": "8", "paymentMethodId": "pm-3"}]}"""
        ).jsonObject
    ).start()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test
    fun savedCardsOfTheSignedInUserAreLoadedAndOneIsDeleted() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val form = FormBody.Builder().add("username", "ann@test").add("password", "secret").build()
        // The token comes from a plain OkHttpClient before Koin starts; a missing body or token
        // field fails with a null pointer error.
        val token = OkHttpClient().newCall(Request.Builder().url("${server.baseUrl}api/accounts/token_auth/").post(form).build())
            .execute().use { Json.parseToJsonElement(it.body!!.string()).jsonObject["token"]!!.jsonPrimitive.content }
        // The userId 7 here is what makes the server return pm-1 and pm-2 and refuse pm-3.
        context.getSharedPreferences("ru.renritec.app", Context.MODE_PRIVATE).edit()
            .putString("AUTHORIZED_USER", """{"userId":7,"token":"$token"}""").commit()
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", server.baseUrl).commit()
        // This is the bare host for Endpoint: the scheme prefix and the trailing slash are removed
        // from the base URL.
        val host = server.baseUrl.removePrefix("http://").trimEnd('/')
        val koin = startKoin {
            androidContext(context)
            modules(appStartModule, module { single { RtNetworkExecutor(context, Endpoint(host, "api/", SCHEME.HTTP)) } })
        }.koin
        // Resolved only so the manager exists before the first repository call; the instance is
        // not used.
        koin.get<AuthorizationManager>()
        val repository = PaymentMethodsRepository(koin.get(), koin.get())

        // getSavedCards reports failure through isError and does not throw.
        val loaded = repository.getSavedCards()
        assertFalse(loaded.isError)
        // The order follows the server's list. For pm-2 the id comes from paymentMethod.id, its
        // missing colour, last4 and logo URLs become empty strings, and isMain is false when
        // absent.
        assertEquals(
            listOf(
                PaymentCard("pm-1", "#112233", "4242", "http://logo/bank.png", "http://logo/visa.png", isMain = true),
                PaymentCard("pm-2", "", "", "", "", isMain = false),
            ),
            loaded.cards,
        )
        // deleteCard returns a Boolean rather than a Result; true means the server removed the
        // card.
        assertTrue(repository.deleteCard("pm-1"))
        // pm-3 exists but belongs to user 8, so the delete is refused and false is returned.
        assertFalse(repository.deleteCard("pm-3"))
        // A fresh load shows that pm-1's delete took effect at the server.
        assertEquals(listOf("pm-2"), repository.getSavedCards().cards.map { it.paymentId })
        // The cache holds the cards of the last load, the reload after the delete, not the two
        // cards of the first load.
        assertEquals(listOf("pm-2"), repository.getCachedSavedCards().map { it.paymentId })
    }
}
