/*
 * Tests the stream info repository against a local API server that is built from a JSON fixture of
 * two public videos and one active blocking rule. The repository is wired the way the app wires
 * it: through Koin's KtorfitProvider, pointed at the server's base URL, and through the
 * NetworkClient used as the request executor. One test asks for each stream state's update action
 * and for the blocking rule's start timestamp.
 */
package ru.renritec.player.plugin.renritec.stub.data

import apiserver.ApiServer
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.player.plugin.renritec.stub.data.model.UserStreamInfoResponse.StubUpdateAction
import ru.renritec.player.plugin.renritec.stub.data.source.createRenritecStreamInfoDataSource
import unnamed.appStartModule

/**
 * The player stub's stream info repository over the API server stand-in: what a stream's state tells the stub to do
 * (ask again while it waits for its start, reload the play options once it plays, an error for an unknown video) and when
 * a blocked stream starts.
 */
@RunWith(RobolectricTestRunner::class)
class RenritecStreamInfoRepositoryTest {

    /**
     * The server starts when the test instance is constructed, and tearDown stops it, so each test
     * method runs against its own running server.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"videos":[{"id":"s1","title":"Morning stream","stream_status":"expect_start","access_status":"public"},
                          {"id":"s2","title":"Evening stream","stream_status":"play_now","access_status":"public"}],
               "blocking_rules":[{"id":"7","is_active":true,"start_date":"2026-01-01T10:00:00","end_date":"2026-01-02T18:30:00"}]}"""
        ).jsonObject,
    ).start()

    @After
    fun tearDown() {
        server.stop()
        // Koin is global, so it must be stopped here; otherwise the next test's startKoin would
        // find an application already started.
        stopKoin()
    }

    @Test
    fun aStreamsStateAndStartComeFromTheServer() = runBlocking {
        val koin = startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(appStartModule) }.koin
        // The cast fails with ClassCastException if the NetworkClient bound in appStartModule does
        // not also implement Ktorfit's RequestExecutor.
        val repository = RenritecStreamInfoRepository(
            createRenritecStreamInfoDataSource(koin.get<KtorfitProvider>().getKtorfit(server.baseUrl), koin.get<NetworkClient>() as RequestExecutor)
        )

        assertEquals(StubUpdateAction.UpdateStreamInfo, repository.getStreamUpdateAction("s1"))
        assertEquals(StubUpdateAction.UpdatePlayOptions, repository.getStreamUpdateAction("s2"))
        // An id absent from the fixture's videos yields None, not a thrown error.
        assertEquals(StubUpdateAction.None, repository.getStreamUpdateAction("unknown"))
        // The expected value is rule 7's end_date, not its start_date. It is parsed without a
        // zone, so it is read in the JVM's default time zone.
        assertEquals(
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse("2026-01-02T18:30:00")!!.time,
            repository.getStreamStartTimestamp(7L),
        )
        // A null rule id gives a null timestamp.
        assertEquals(null, repository.getStreamStartTimestamp(null))
    }
}
