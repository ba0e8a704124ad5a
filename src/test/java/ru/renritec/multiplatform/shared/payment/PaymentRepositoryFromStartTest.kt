/*
 * Signs user 7 in at a local ApiServer with a plain OkHttpClient, writes the returned token and
 * the server's base URL into the preferences the start's graph reads, then starts Koin with
 * appStartModule plus an RtNetworkExecutor aimed at the same server. The repository is built from
 * that graph, and each result is checked against the server's own record of the payment. tearDown
 * stops both the server and Koin, so each test begins with no global Koin context.
 */
package ru.renritec.multiplatform.shared.payment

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
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.multiplatform.shared.payment.domain.PaymentRepository
import ru.renritec.multiplatform.shared.payment.models.PayStatus
import ru.renritec.multiplatform.shared.payment.models.Status
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import unnamed.appStartModule

/**
 * The payment repository, built over the start's network client and host setting as the pay modules build it, creates
 * the signed-in user's payment of a tariff at the API server stand-in and reads its status: pending with the QR link
 * until the user pays, then succeeded.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentRepositoryFromStartTest {

    /**
     * The single seeded user's login and password are the ones posted to token_auth below, and its
     * id 7 is the userId written into AUTHORIZED_USER.
     */
    private val server = ApiServer(
        Json.parseToJsonElement("""{"users": [{"id": "7", "name": "Ann", "login": "ann@test", "password": "secret"}]}""").jsonObject
    ).start()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test
    fun paymentOfATariffIsCreatedAndItsStatusFollowed() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val form = FormBody.Builder().add("username", "ann@test").add("password", "secret").build()
        // The token is fetched before Koin starts. The body and the token field are
        // force-unwrapped, so a missing field fails the test with a null pointer error.
        val token = OkHttpClient().newCall(Request.Builder().url("${server.baseUrl}api/accounts/token_auth/").post(form).build())
            .execute().use { Json.parseToJsonElement(it.body!!.string()).jsonObject["token"]!!.jsonPrimitive.content }
        // commit writes synchronously, so the signed-in user is stored before the graph is
        // started.
        context.getSharedPreferences("ru.renritec.app", Context.MODE_PRIVATE).edit()
            .putString("AUTHORIZED_USER", """{"userId":7,"token":"$token"}""").commit()
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", server.baseUrl).commit()
        val host = server.baseUrl.removePrefix("http://").trimEnd('/')
        val koin = startKoin {
            androidContext(context)
            modules(appStartModule, module { single { RtNetworkExecutor(context, Endpoint(host, "api/", SCHEME.HTTP)) } })
        }.koin
        // Resolved only so the manager is created before the repository's first request; the
        // returned instance is not used.
        koin.get<AuthorizationManager>()
        val repository = PaymentRepository(koin.get(), koin.get())

        // getOrThrow turns a failed creation into a test failure with its cause. The server must
        // have stored the tariff id that was sent.
        val id = repository.createAndGetPaymentId("premium-month", null, "qr", "shop-1").getOrThrow()
        assertEquals("premium-month", server.paymentTariff(id))
        // Before payment the link is the server's pay page for the id: base URL, then pay/, then
        // the id.
        assertEquals(PayStatus(Status.PENDING, "${server.baseUrl}pay/$id"), repository.getPaymentStatus(id).getOrThrow())

        // Only the server's state changes here, so the SUCCEEDED status shows that each
        // getPaymentStatus call asks the server again.
        server.completePayment(id)
        assertEquals(Status.SUCCEEDED, repository.getPaymentStatus(id).getOrThrow().status)
        // An unknown id gives a failed Result rather than a thrown exception.
        assert(repository.getPaymentStatus("no-such-payment").isFailure)
    }
}
