/*
 * Starts the app's start-up Koin graph against a local API server seeded with two parents, each
 * with one child. It checks that the child-profile use case returns only the children of the
 * parent whose token is stored. The test logs in over plain OkHttp and writes the user id and
 * token as the authorized user in preferences. It also points the network settings at the server
 * and adds a network executor aimed at the same host before resolving the use case.
 */
package ru.renritec.kidsprofile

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
import ru.renritec.kidsprofile.common.domain.usecase.GetChildProfilesUseCase
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.wrapper.NetworkResponse
import unnamed.appStartModule

/** The start's kids profile module lists the signed-in parent's children from the API server stand-in. */
@RunWith(RobolectricTestRunner::class)
class KidsProfilesFromStartTest {

    /**
     * Two accounts, so getting only Masha back shows the listing is tied to the signed-in parent,
     * user 1.
     */
    private val server = ApiServer(Json.parseToJsonElement(
        """{"users":[{"id":"1","login":"one@example.org","password":"p1","children":[{"child_id":7,"name":"Masha","birth_date":"2020-03-05"}]},
                     {"id":"2","login":"two@example.org","password":"p2","children":[{"child_id":9,"name":"Petya","birth_date":"2019-01-01"}]}]}"""
    ).jsonObject).start()

    @After
    fun tearDown() {
        server.stop()
        // Koin's global context allows one started instance; stopping it lets the next test call
        // startKoin again.
        stopKoin()
    }

    @Test
    fun theSignedInParentsChildrenAreListed() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val form = FormBody.Builder().add("username", "one@example.org").add("password", "p1").build()
        // jsonPrimitive.content yields the token without quotes, and the !! fails the test if the
        // field is absent.
        val token = OkHttpClient().newCall(Request.Builder().url("${server.baseUrl}api/accounts/token_auth/").post(form).build())
            .execute().use { Json.parseToJsonElement(it.body!!.string()).jsonObject["token"]!!.jsonPrimitive.content }
        // Both preferences are written with commit before startKoin, so they are in place when the
        // graph's objects read them.
        context.getSharedPreferences("ru.renritec.app", Context.MODE_PRIVATE).edit()
            .putString("AUTHORIZED_USER", """{"userId":1,"token":"$token"}""").commit()
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", server.baseUrl).commit()
        val host = server.baseUrl.removePrefix("http://").trimEnd('/')
        val koin = startKoin {
            androidContext(context)
            // The extra module defines an executor for the server's host over plain HTTP with the
            // api/ path prefix.
            modules(appStartModule, module { single { RtNetworkExecutor(context, Endpoint(host, "api/", SCHEME.HTTP)) } })
        }.koin

        // The use case is invoked with Unit and returns a Result, so a failed call throws here
        // instead of reaching the assertion.
        val children = koin.get<GetChildProfilesUseCase>()(Unit).getOrThrow()
        assertEquals(listOf("Masha"), (children as NetworkResponse.Success).body!!.map { it.name })
    }
}
