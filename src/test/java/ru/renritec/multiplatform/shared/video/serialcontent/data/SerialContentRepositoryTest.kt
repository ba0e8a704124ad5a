/*
 * Checks SerialContentRepositoryImpl and the season paginator against a local ApiServer. The
 * repository is built over a data source made from the start's Ktorfit, for the host the host
 * provider reports, and the graph's NetworkClient used as the request executor. The repository
 * answers a video's serial info, either Success with seasons and the current season, or
 * NotAvailable. The paginator factory, given a path provider pointing at the server, turns a
 * season into pages of episodes.
 */
package ru.renritec.multiplatform.shared.video.serialcontent.data

import android.content.Context
import apiserver.ApiServer
import de.jensklingenberg.ktorfit.internal.RequestExecutor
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
import ru.renritec.multiplatform.core.networkclient.utils.PangolinPathProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.video.serialcontent.data.model.SerialContentInfoResponse.SeasonResponse
import ru.renritec.multiplatform.shared.video.serialcontent.data.model.SerialContentInfoResult
import ru.renritec.multiplatform.shared.video.serialcontent.data.source.createSerialContentDataSource
import ru.renritec.multiplatform.shared.video.serialcontent.domain.pagination.SerialContentInSeasonPaginatorFactory
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import unnamed.appStartModule

/**
 * The serial-content repository, over the app's network client and Ktorfit (as the serial-content manager builds it),
 * reads a serial's seasons and a season's episodes from the API server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SerialContentRepositoryTest {

    /**
     * e2 is listed before e1, yet season 1's page is expected as e1, e2; only e1 carries an age,
     * and "film" belongs to no serial.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"videos":[
                 {"id":"e2","title":"Pilot, part 2","duration":"600","serial":"s","season":"1","episode":"2"},
                 {"id":"e1","title":"Pilot","duration":"500","serial":"s","season":"1","episode":"1","age":"16"},
                 {"id":"e3","title":"Return","duration":"700","serial":"s","season":"2","episode":"1"},
                 {"id":"film","title":"A film","duration":"5000"}]}"""
        ).jsonObject
    ).start()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    /**
     * Each call writes the host preference and starts Koin, so it can run only once per test; the
     * NetworkClient cast throws if the bound client is not a RequestExecutor.
     */
    private fun repository(): SerialContentRepository {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE)
            .edit().putString("renritec_host", server.baseUrl).commit()
        val koin = startKoin { androidContext(context); modules(appStartModule) }.koin
        val ktorfit = koin.get<KtorfitProvider>().getKtorfit(koin.get<RenritecHostProvider>().renritecHost)
        return SerialContentRepositoryImpl(createSerialContentDataSource(ktorfit, koin.get<NetworkClient>() as RequestExecutor))
    }

    @Test
    fun seasonsOfTheVideosSerialAndEpisodesOfASeason() = runBlocking {
        val repository = repository()

        // The cast fails the test with ClassCastException if the result is anything other than
        // Success.
        val info = repository.getSerialContentInfo("e1") as SerialContentInfoResult.Success
        assertEquals(1, info.response.currentSeason)
        // The second value of each SeasonResponse equals that season's episode count in the data:
        // two in season 1, one in season 2.
        assertEquals(listOf(SeasonResponse(1, 2), SeasonResponse(2, 1)), info.response.seasons)

        // Points the paginator at the server and leaves every path as given, so episode paths are
        // not rewritten.
        val pangolin = object : PangolinPathProvider {
            override val pangolinPathWithHost = server.baseUrl
            override fun resolvePath(path: String) = path
        }
        val episodes = SerialContentInSeasonPaginatorFactory(pangolin, repository).create("e1", 1).loadNext().getOrThrow()
        assertEquals(listOf("e1", "e2"), episodes.map { it.videoId })
        // The raw age "16" of e1 comes out as the rating "16+".
        assertEquals("16+", episodes.first().ageRating)
    }

    @Test
    fun videoOutsideAnySerialIsNotAvailable() = runBlocking {
        // A video without serial fields yields the NotAvailable result itself, not an empty
        // Success.
        assertEquals(SerialContentInfoResult.NotAvailable, repository().getSerialContentInfo("film"))
    }
}
