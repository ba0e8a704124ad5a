/*
 * Runs the stub resolver and the auto-updating stub factory over one repository, which reads from
 * a local API server holding one waiting stream and an active blocking rule with future dates. A
 * PlayOptions.Stub for rule 7 and video s1 resolves to a playback-error stub that counts down to a
 * fixed instant. That stub is then passed through the factory's update twice, to check how the
 * description's placeholder is split from the live countdown text.
 */
package ru.renritec.player.plugin.renritec.stub.utils

import apiserver.ApiServer
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import java.text.SimpleDateFormat
import java.util.Locale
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
import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.plugin.renritec.stub.data.RenritecStreamInfoRepository
import ru.renritec.player.plugin.renritec.stub.data.source.createRenritecStreamInfoDataSource
import ru.renritec.player.plugin.renritec.stub.player.RenritecPlayerStubPluginForClient.RenritecPlayerStub.PlaybackError
import ru.renritec.player.plugin.renritec.tv.stub.utils.TvStubTimeFormatter
import unnamed.appStartModule

/**
 * A stream's timer stub from its play options: the stub counts down to the start its blocking rule on the API server
 * stand-in gives, and each update keeps the server's text and writes the time left beside it.
 */
@RunWith(RobolectricTestRunner::class)
class RenritecPlayerStubResolverTest {

    /**
     * The rule's dates lie far ahead, so the time left is positive and the countdown has something
     * to show.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"videos":[{"id":"s1","title":"Morning stream","stream_status":"expect_start","access_status":"public"}],
               "blocking_rules":[{"id":"7","is_active":true,"start_date":"2099-01-01T10:00:00","end_date":"2099-01-02T18:30:00"}]}"""
        ).jsonObject,
    ).start()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test
    fun aTimerStubCountsDownToTheStreamsStart() = runBlocking {
        val koin = startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(appStartModule) }.koin
        val networkClient = koin.get<NetworkClient>()
        val repository = RenritecStreamInfoRepository(
            createRenritecStreamInfoDataSource(koin.get<KtorfitProvider>().getKtorfit(server.baseUrl), networkClient as RequestExecutor)
        )
        val context = RuntimeEnvironment.getApplication()
        // The resolver gets the raw NetworkClient as well as the repository built over it.
        val resolver = RenritecPlayerStubResolver(context, networkClient, repository)
        val factory = RenritecPlayerAutoUpdatingStubFactory(context, ApplicationForegroundAwaiter(), repository, TvStubTimeFormatter())

        // The cast throws if the resolver returns any stub other than PlaybackError.
        val stub = resolver.resolve(
            PlayOptions.Stub(
                id = 7L,
                languages = listOf(PlayOptions.Stub.OptionsLanguage(title = "Morning stream", description = "Starts in {{tillstart}}")),
                failedVideoId = "s1",
            )
        ) as PlaybackError
        assertEquals(PlaybackError.UpdateStrategy.BY_TILL_DATE, stub.updateStrategy)
        // As in the repository test, the countdown target is the rule's end_date, parsed in the
        // default time zone.
        assertEquals(
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse("2099-01-02T18:30:00")!!.time,
            stub.tillDate,
        )

        // The second update runs on the first one's output, so update must accept a stub it has
        // already updated. Either !! fails if an update returns null.
        val updatedTwice = factory.updatePlaybackErrorStub(factory.updatePlaybackErrorStub(stub)!!)!!
        // The stored subtitle is the description with the {{tillstart}} placeholder removed:
        // "Starts in {{tillstart}}" becomes "Starts in ".
        assertEquals("Starts in ", updatedTwice.subtitle)
        // Four digit groups joined by " : ", the first at least two digits wide, for example "12 :
        // 03 : 45 : 09". The actual text is the failure message.
        assertTrue(updatedTwice.updatedSubtitle!!, updatedTwice.updatedSubtitle!!.matches(Regex("\\d{2,} : \\d{2} : \\d{2} : \\d{2}")))
    }
}
